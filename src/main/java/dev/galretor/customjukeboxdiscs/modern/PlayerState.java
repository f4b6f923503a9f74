/*
 * Tracks queue position, shuffle, repeat and volume and range settings for one player device.
 * start copies a queue, and next and previous move through order. setShuffle rebuilds order from
 * tracks. remove drops a hash from both lists while keeping index on the same track. Gson saves
 * the private lists and the index too, and any field missing from the JSON keeps its default.
 */
package dev.galretor.customjukeboxdiscs.modern;

import com.google.gson.Gson;

import java.util.*;

import net.minecraft.util.Mth;

/** Saved as JSON in ModernData. tracks is the queue as started; order the play order (shuffled: current track first). */
public final class PlayerState {
    private static final Gson JSON=new Gson();
    private static final Random RANDOM=new Random();
    public boolean playing; public long elapsed; public int range=64; public float volume=0.75F; public boolean shuffle; public int repeat; public String playlist="";
    private List<String> tracks=new ArrayList<>(), order=new ArrayList<>(); private int index;
    public String current(){return index<order.size()?order.get(index):"";}
    /**
     * The start index is clamped: a three-track queue started at 5 plays the third track. An empty
     * queue leaves playing false.
     */
    public void start(List<String> queue, int start){tracks=new ArrayList<>(queue);order=new ArrayList<>(queue);index=Mth.m_14045_(start,0,Math.max(0,order.size()-1));if(shuffle)shuffle();elapsed=0;playing=!current().isEmpty();}
    // At a track's end repeat one replays it. Past the last track it wraps to the first, stopping there without repeat.
    public void next(boolean automatic){
        elapsed=0;if(order.isEmpty()){playing=false;return;}
        if(automatic&&repeat==1)return;
        if(index+1<order.size())index++;else{index=0;if(repeat==0)playing=false;}
    }
    /**
     * Only repeat 2 wraps from the first track back to the last. Otherwise previous stays on the
     * first track and restarts it.
     */
    public void previous(){elapsed=0;if(index>0)index--;else if(repeat==2&&!order.isEmpty())index=order.size()-1;}
    /**
     * Turning shuffle off returns to queue order at the current track's first position, or at 0 if
     * that track is gone.
     */
    public void setShuffle(boolean on){if(on==shuffle)return;shuffle=on;if(on)shuffle();else{String now=current();order=new ArrayList<>(tracks);index=Math.max(0,order.indexOf(now));}}
    private void shuffle(){String now=current();Collections.shuffle(order,RANDOM);if(order.remove(now))order.add(0,now);index=0;}
    public void setRange(int blocks){range=Mth.m_14045_(blocks,1,1024);}
    public void remove(String hash){
        tracks.removeIf(hash::equals);
        // Removing an entry before index moves index back one. Removing the current entry restarts
        // elapsed on whichever track slides into its place. For example, removing c from order
        // a,b,c at index 2 wraps to index 0 and stops play unless repeat is 2.
        for(int at;(at=order.indexOf(hash))>=0;){order.remove(at);if(at<index)index--;else if(at==index){elapsed=0;if(index>=order.size()){index=0;if(repeat!=2)playing=false;}}}
        if(order.isEmpty())playing=false;
    }
    public Map<String,Object> view(){return Map.of("playing",playing,"shuffle",shuffle,"repeat",repeat,"elapsed",elapsed,"volume",volume,"range",range);}
    public String toJson(){return JSON.toJson(this);}
    public static PlayerState fromJson(String json){return JSON.fromJson(json,PlayerState.class);}
}
