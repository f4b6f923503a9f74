/*
 * Runs server-side playback for music player devices, whether they are placed blocks or portable
 * items in player inventories. On each server tick, portable items are touched again at their
 * carrier's eye position. Sources that were not touched are dropped. Each remaining device's
 * persisted PlayerState advances by 50 ms, and players within range get start, position and stop
 * packets. Menu commands change the shared ModernData playlists and device state, and each one is
 * answered with a JSON update built from the same row list that "play" uses. SOURCES and
 * LAST_COMMAND are static, shared by every call, and cleared when the server stops.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.network.payload.JukeboxPlay;
import dev.galretor.customjukeboxdiscs.network.payload.JukeboxStop;
import dev.galretor.customjukeboxdiscs.network.payload.PlaybackAnchor;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;
import dev.galretor.customjukeboxdiscs.storage.TrackMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class ModernRuntime {
    /**
     * Transient emitter for one device: where it sounds, which entity it follows (-1 when it is a
     * block), an optional single private listener, the track hash last sent to clients, the
     * elapsed value the next tick expects, and the tick it was last touched.
     */
    private static final class Source {
        ServerLevel level;
        Vec3 position;
        int entity;
        UUID privateListener;
        String track="";
        /**
         * Holds state.elapsed as it stood after the previous tick. Any other value on the next
         * tick means something like a seek changed the position, and clients are restarted.
         */
        long expected;
        int touched;
        /**
         * Players who have been sent a JukeboxPlay for the current track and have not yet been
         * sent a stop.
         */
        final Set<UUID> listeners=new java.util.HashSet<>();
    }
    private static final Map<UUID,Source> SOURCES=new HashMap<>();
    /**
     * Tick of each player's last accepted command, used to drop a second command in the same tick.
     * Entries are pruned once the player is offline.
     */
    private static final Map<UUID,Integer> LAST_COMMAND=new HashMap<>();
    /**
     * Cached so that deleted() and sendStop can reach the server outside an event; it is set back
     * to null when the server stops.
     */
    private static net.minecraft.server.MinecraftServer server;

    /**
     * The stop listener empties every static map, so that sources and throttling state cannot
     * carry over into the next server started in the same process.
     */
    public static void install(IEventBus modBus, IEventBus bus){
        bus.addListener(ModernRuntime::tick);
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent event)->{
            if(event.getEntity() instanceof ServerPlayer player)ShoulderCarry.stop(player);
        });
        bus.addListener((ServerStoppedEvent event)->{SOURCES.clear();LAST_COMMAND.clear();CreatePlayback.clear();ShoulderCarry.clear();server=null;});
    }

    public static void touch(PlayerBlockEntity device){
        // Block sources sound from the block centre and use entity -1. That makes tick() resend
        // their position every tick instead of every fifth tick.
        if(device.m_58904_() instanceof ServerLevel level)touch(device.id(),level,Vec3.m_82512_(device.m_58899_()),-1,null);
    }
    /**
     * Creates the source on first use and refreshes it on every later call. The touched stamp is
     * what keeps it alive past tick()'s staleness check, so callers must touch every tick.
     */
    public static void touch(UUID device, ServerLevel level, Vec3 position, int entity, UUID privateFor){
        server=level.m_7654_();
        Source source=SOURCES.computeIfAbsent(device,ignored->new Source());
        // When the device moves to another level, listeners in the old level are stopped first,
        // because their clients were playing it there.
        if(source.level!=null&&source.level!=level)stop(device,source);
        source.level=level;source.position=position;source.entity=entity;source.privateListener=privateFor;source.touched=server.m_129921_();
    }

    public static void open(ServerPlayer player, UUID device, BlockPos pos, boolean portable){
        // Throwaway menu with id 0, used only to run canControl before a real menu is built.
        PlayerMenu menu=new PlayerMenu(0,device,pos,portable);
        if(!canControl(player,menu))return;
        ModernData.get(player.m_20194_()).device(device);
        // The buffer writes the device UUID, the position and the portable flag in that order, and
        // the client side must read them back in the same order.
        NetworkHooks.openScreen(player,new SimpleMenuProvider((id,inventory,ignored)->new PlayerMenu(id,device,pos,portable),Component.m_237115_("block.customjukeboxdiscs.music_player")),buffer->{
            buffer.m_130077_(device);buffer.m_130064_(pos);buffer.writeBoolean(portable);
        });
    }
    /**
     * A portable device is controllable when it is carried on the shoulder with the matching ID in
     * the main hand, or when any inventory slot holds a portable item with that ID. A block device
     * must still be the same device at that position and within squared distance 64 (8 blocks);
     * after that, protection mods get their say.
     */
    public static boolean canControl(Player player, PlayerMenu menu){
        if(menu.portable){
            if(ShoulderCarry.isCarrying(player)&&menu.device.toString().equals(ModDataComponents.get(player.m_21205_(),ModDataComponents.PLAYER_ID)))return true;
            for(int slot=0;slot<player.m_150109_().m_6643_();slot++){
                ItemStack stack=player.m_150109_().m_8020_(slot);
                if(stack.m_41720_() instanceof PortablePlayerItem&&menu.device.toString().equals(ModDataComponents.get(stack,ModDataComponents.PLAYER_ID)))return true;
            }
            return false;
        }
        if(!(player.m_9236_().m_7702_(menu.pos) instanceof PlayerBlockEntity device)||!device.id().equals(menu.device)||player.m_20238_(Vec3.m_82512_(menu.pos))>64)return false;
        // Let protection mods veto access as if the block had been right-clicked
        PlayerInteractEvent.RightClickBlock event=new PlayerInteractEvent.RightClickBlock(player,InteractionHand.MAIN_HAND,menu.pos,new BlockHitResult(Vec3.m_82512_(menu.pos),Direction.UP,menu.pos,false));
        MinecraftForge.EVENT_BUS.post(event);
        return !event.isCanceled()&&event.getUseBlock()!=Event.Result.DENY;
    }
    /**
     * True only while some live source is playing exactly this hash to this player.
     */
    public static boolean audible(ServerPlayer player, String sha256){
        return SOURCES.values().stream().anyMatch(source->source.track.equals(sha256)&&source.listeners.contains(player.m_20148_()));
    }
    public static void deleted(String sha256){if(server!=null)ModernData.get(server).removeTrack(sha256);}
    private static void tick(TickEvent.ServerTickEvent event){
        // Only the END phase is handled, so all the work runs once per tick.
        if(event.phase!=TickEvent.Phase.END)return;
        server=ServerLifecycleHooks.getCurrentServer();int now=server.m_129921_();
        CreatePlayback.tick(server);
        // Identities seen this tick. A second stack carrying an already seen ID, for example a
        // duplicated item, is detected here.
        Set<UUID> activePortables=new java.util.HashSet<>();
        for(ServerPlayer player:server.m_6846_().m_11314_()){
            ShoulderCarry.tick(player);
            for(int slot=0;slot<player.m_150109_().m_6643_();slot++){
                ItemStack stack=player.m_150109_().m_8020_(slot);
                if(!(stack.m_41720_() instanceof PortablePlayerItem))continue;
                UUID identity=PortablePlayerItem.identity(stack);
                // A duplicated portable player gets its own identity with a copy of the state
                if(!activePortables.add(identity)){
                    UUID copy=UUID.randomUUID();
                    ModDataComponents.set(stack,ModDataComponents.PLAYER_ID,copy.toString());
                    ModernData data=ModernData.get(server);
                    // The state is copied through a JSON round trip, so the two devices get
                    // separate PlayerState objects and continue independently.
                    data.devices.put(copy.toString(),PlayerState.fromJson(data.device(identity).toJson()));
                    data.m_77762_();identity=copy;activePortables.add(identity);
                }
                // Equipped headphones make the source private to the carrier.
                UUID privateFor=HeadphoneEquipment.find(player).m_41619_()?null:player.m_20148_();
                touch(identity,player.m_284548_(),player.m_20182_().m_82520_(0,player.m_20192_(),0),player.m_19879_(),privateFor);
            }
        }
        ModernData data=ModernData.get(server);Iterator<Map.Entry<UUID,Source>> entries=SOURCES.entrySet().iterator();
        while(entries.hasNext()){
            Map.Entry<UUID,Source> entry=entries.next();UUID device=entry.getKey();Source source=entry.getValue();
            // Sources not touched during the last tick are gone
            if(now-source.touched>1){stop(device,source);entries.remove();continue;}
            PlayerState state=data.device(device);Optional<TrackMetadata> track=ServerRuntime.catalog().find(state.current());
            // The hash is no longer in the catalog, so it is removed from the data, and the lookup
            // is repeated in case the current track changed as a result.
            if(track.isEmpty()&&!state.current().isEmpty()){data.removeTrack(state.current());track=ServerRuntime.catalog().find(state.current());}
            if(!state.playing||track.isEmpty()){stop(device,source);continue;}
            // Reaching the duration advances automatically. For example, a 180000 ms track at
            // elapsed 180000 calls next(true), and playback stops if nothing follows.
            if(state.elapsed>=track.get().reference().durationMillis()){state.next(true);track=ServerRuntime.catalog().find(state.current());data.m_77762_();if(!state.playing||track.isEmpty()){stop(device,source);continue;}}
            // A changed track or a jumped position stops everyone. That empties listeners, so the
            // loop below rejoins each player with a fresh JukeboxPlay at the new offset.
            if(!source.track.equals(state.current())||source.expected!=state.elapsed)stop(device,source);
            source.track=state.current();Set<UUID> inRange=new java.util.HashSet<>();
            for(ServerPlayer player:source.level.m_6907_()){
                // A player is skipped when playback is disabled for them, when the source is
                // private to someone else, or when they are beyond the squared range.
                if(!ServerRuntime.playbackEnabled(player)||source.privateListener!=null&&!source.privateListener.equals(player.m_20148_())||player.m_20238_(source.position)>((double)state.range*state.range))continue;
                inRange.add(player.m_20148_());boolean joined=source.listeners.add(player.m_20148_());
                // Position packets go out when a player joins, on every fifth tick, or on every
                // tick for block sources.
                if(joined||now%5==0||source.entity<0)PacketDistributor.sendToPlayer(player,new ModernNetwork.Position(new ModernNetwork.Pose(device,source.position.f_82479_,source.position.f_82480_,source.position.f_82481_,source.entity,state.volume,state.range)));
                if(joined)PacketDistributor.sendToPlayer(player,new JukeboxPlay(PlaybackAnchor.device(device),track.get().reference(),state.elapsed));
            }
            // Iterates over a copy because listeners are removed during the loop. Players who left
            // the range get a stop.
            for(UUID listener:new HashSet<>(source.listeners))if(!inRange.contains(listener)){sendStop(device,listener);source.listeners.remove(listener);}
            // One tick advances playback by 50 ms. Recording expected here lets the next tick
            // notice outside changes to elapsed.
            state.elapsed+=50;source.expected=state.elapsed;data.m_77762_();
        }
        // Every 10 ticks, each open menu the player can still control is refreshed.
        if(now%10==0)for(ServerPlayer player:server.m_6846_().m_11314_())if(player.f_36096_ instanceof PlayerMenu menu&&canControl(player,menu))update(player,menu);
        LAST_COMMAND.keySet().removeIf(id->server.m_6846_().m_11259_(id)==null);
    }
    public static boolean hasSource(UUID device){return SOURCES.containsKey(device);}
    /**
     * Removes and silences the source. A later touch creates it afresh.
     */
    public static void suspend(UUID device){Source source=SOURCES.remove(device);if(source!=null)stop(device,source);}
    private static void sendStop(UUID device, UUID listener){ServerPlayer player=server.m_6846_().m_11259_(listener);if(player!=null)PacketDistributor.sendToPlayer(player,new JukeboxStop(PlaybackAnchor.device(device)));}
    /**
     * Clearing track makes the next tick's comparison fail, so any players still in range are
     * rejoined from the current position.
     */
    private static void stop(UUID device, Source source){source.listeners.forEach(id->sendStop(device,id));source.listeners.clear();source.track="";}

    public static void command(ServerPlayer player, ModernNetwork.Command payload){
        // A command is ignored when its menu id does not match the player's open menu, which
        // happens with stale packets, or when control has been lost.
        if(!(player.f_36096_ instanceof PlayerMenu menu)||menu.f_38840_!=payload.menu()||!canControl(player,menu))return;
        // At most one command per player and tick
        int now=player.m_20194_().m_129921_();if(Objects.equals(LAST_COMMAND.put(player.m_20148_(),now),now))return;
        ModernData data=ModernData.get(player.m_20194_());PlayerState state=data.device(menu.device);
        // The message is reset so that each command's feedback replaces the previous one.
        LinkedHashMap<String,List<String>> lists=data.library(player.m_20148_());String value=payload.text().strip();menu.message="";
        List<String> list=lists.get(menu.list);
        switch(payload.action()){
            // An unknown scope falls back to "all", and the view returns to the library at page 0.
            case "scope"->{menu.scope=java.util.Set.of("all","own","shared").contains(value)?value:"all";menu.list="";menu.page=0;}
            case "share"->{if(!ServerRuntime.catalog().setShared(player.m_20148_(),ServerRuntime.libraryOperator(player),value,payload.value()!=0))menu.message="Only an uploader or operator can change sharing.";else menu.message=payload.value()!=0?"Track shared":"Track is private";}
            case "view"->{menu.list=value;menu.page=0;}
            case "search"->{menu.search=value;menu.page=0;}
            // Clamped only loosely here; update() later clamps the page to the last page that
            // exists.
            case "page"->menu.page=Math.max(0,Math.min(payload.value(),100000));
            // Names are limited to 48 characters and must be unique, with at most 32 playlists per
            // player.
            case "create"->{if(value.isEmpty()||value.length()>48||lists.size()>=32||lists.containsKey(value))menu.message="Enter a unique name (up to 32 playlists).";else {lists.put(value,new ArrayList<>());menu.list=value;menu.page=0;menu.message="Playlist created";}}
            // Removing and then putting moves the renamed playlist to the end of the LinkedHashMap
            // order.
            case "rename"->{if(list!=null&&!value.isEmpty()&&value.length()<=48&&!lists.containsKey(value)){lists.remove(menu.list);lists.put(value,list);menu.list=value;}}
            case "delete"->{lists.remove(menu.list);menu.list="";menu.page=0;}
            // Text is "<playlist>\t<track hash>"
            case "add"->{int split=value.indexOf('\t');List<String>target=split>0?lists.get(value.substring(0,split)):null;String track=split>0?value.substring(split+1):"";if(split<=0)break;if(target==null)menu.message="Choose an existing playlist.";else if(target.contains(track))menu.message="Already in this playlist";else if(target.size()>=256)menu.message="Playlist is full (256 tracks).";else if(ServerRuntime.libraryAccess(player,track)){target.add(track);menu.message="Added to "+value.substring(0,split);}}
            case "remove"->{if(list!=null)list.remove(value);}
            // Moves one step in the direction of the value's sign. For example, index 2 with value
            // -5 swaps with index 1. Moves past either end are ignored.
            case "move"->{if(list==null)break;int index=list.indexOf(value),target=index+Integer.signum(payload.value());if(index>=0&&target>=0&&target<list.size())java.util.Collections.swap(list,index,target);}
            // From the library view, the queue is only the chosen track. From a playlist, it is
            // the filtered visible rows starting at the chosen place.
            case "play"->{List<String>visible=rows(player,menu,lists);int place=visible.indexOf(value);if(place>=0){state.start(menu.list.isEmpty()?List.of(value):visible,menu.list.isEmpty()?0:place);state.playlist=menu.list;}}
            // Toggles playback, but it cannot be switched on while no track is current.
            case "pause"->state.playing=!state.playing&&!state.current().isEmpty();
            case "next"->state.next(false);
            case "previous"->state.previous();
            case "shuffle"->state.setShuffle(!state.shuffle);
            // Cycles through the values 0, 1 and 2.
            case "repeat"->state.repeat=(state.repeat+1)%3;
            case "range"->state.setRange(payload.value());
            // The percentage becomes a fraction, so 75 gives 0.75f.
            case "volume"->state.volume=Mth.m_14045_(payload.value(),0,100)/100f;
            // Seconds are converted to milliseconds and kept below the duration, so a seek never
            // lands exactly on the end. For example, 200 s on a 180000 ms track gives 179999.
            case "seek"->ServerRuntime.catalog().find(state.current()).ifPresent(track->state.elapsed=Math.max(0,Math.min(payload.value()*1000L,track.reference().durationMillis()-1)));
            default->{}
        }
        // Every command that passes the checks, including unknown actions, saves the data and
        // sends a fresh update.
        data.m_77762_();update(player,menu);
    }
    /**
     * Library rows are sorted by title; playlist rows keep their stored order. Both are filtered
     * by access, by presence in the catalog and by a case-insensitive title search. Because play
     * and update share this method, indexes match what the client shows.
     */
    private static List<String> rows(ServerPlayer player, PlayerMenu menu, Map<String,List<String>> lists){
        java.util.Map<String,TrackMetadata> catalog=ServerRuntime.catalog().tracks();
        List<String> base=menu.list.isEmpty()?ServerRuntime.catalog().view(player.m_20148_(),ServerRuntime.libraryOperator(player),menu.scope).stream().map(track->track.reference().sha256()).sorted(java.util.Comparator.comparing(hash->catalog.get(hash).reference().title())).toList():lists.getOrDefault(menu.list,List.of());
        String needle=menu.search.toLowerCase(Locale.ROOT);return base.stream().filter(hash->ServerRuntime.libraryAccess(player,hash)).filter(catalog::containsKey).filter(hash->catalog.get(hash).reference().title().toLowerCase(Locale.ROOT).contains(needle)).toList();
    }
    private static void update(ServerPlayer player, PlayerMenu menu){
        ModernData data=ModernData.get(player.m_20194_());LinkedHashMap<String,List<String>> lists=data.library(player.m_20148_());
        // Pages hold 8 rows each. For example, 17 hashes give (17+7)/8 = 3 pages and clamp page to
        // at most 2. An empty list still gives 1 page.
        List<String> hashes=rows(player,menu,lists);int pages=Math.max(1,(hashes.size()+7)/8);menu.page=Math.min(menu.page,pages-1);
        List<Map<String,Object>> rows=new ArrayList<>();
        // Each row lists which of the player's playlists already contain the track.
        for(int index=menu.page*8;index<Math.min(hashes.size(),menu.page*8+8);index++){TrackReference track=ServerRuntime.catalog().find(hashes.get(index)).orElseThrow().reference();rows.add(Map.of("hash",hashes.get(index),"title",track.title(),"duration",track.durationMillis(),"index",index,"shared",ServerRuntime.catalog().isShared(track.sha256()),"canShare",ServerRuntime.libraryOperator(player)||ServerRuntime.catalog().owns(player.m_20148_(),track.sha256()),"inLists",lists.entrySet().stream().filter(entry->entry.getValue().contains(track.sha256())).map(Map.Entry::getKey).toList()));}
        PlayerState state=data.device(menu.device);Optional<TrackMetadata> track=ServerRuntime.catalog().find(state.current());
        // Extra fields are added after parsing this JSON into an object, and the result is sent
        // only while it stays under 30000 characters.
        String json=ModernNetwork.JSON.toJson(Map.of("menu",menu.f_38840_,"lists",lists.keySet(),"list",menu.list,"rows",rows,"page",menu.page,"pages",pages,"state",state.view(),"title",track.map(current->current.reference().title()).orElse(""),"duration",track.map(current->current.reference().durationMillis()).orElse(0L)));
        // Oversized updates are not sent
        com.google.gson.JsonObject response=com.google.gson.JsonParser.parseString(json).getAsJsonObject();response.addProperty("message",menu.message);response.addProperty("scope",menu.scope);response.addProperty("operator",ServerRuntime.libraryOperator(player));response.addProperty("personalLibrary",ServerConfig.INSTANCE.personalLibrary());json=response.toString();if(json.length()<30_000)PacketDistributor.sendToPlayer(player,new ModernNetwork.Update(json));
    }
}
