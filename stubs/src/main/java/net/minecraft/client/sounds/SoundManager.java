// Stand-in for Minecraft's SoundManager: each tick pulls a tick of audio from each stream and records it.
package net.minecraft.client.sounds;

import java.nio.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.resources.sounds.*;

public class SoundManager {
    public record Pull(SoundInstance sound, float volume, int bytes, int peak) {}
    private final Map<SoundInstance, CompletableFuture<AudioStream>> playing = new LinkedHashMap<>();
    private final List<Pull> played = new ArrayList<>();
    private final List<SoundInstance> finished = new ArrayList<>();
    public List<Pull> played() { return played; }
    public List<SoundInstance> finished() { return finished; }
    public void m_120367_(SoundInstance s) { playing.put(s, s.getStream(null, null, false)); }
    public boolean m_120403_(SoundInstance s) { return playing.containsKey(s); }
    public void m_120399_(SoundInstance s) {
        var f = playing.remove(s);
        if (f == null) return;
        finished.add(s);
        f.thenAccept(a -> { try { a.close(); } catch (Exception ignored) {} });
    }

    public void tick() {
        for (SoundInstance s : List.copyOf(playing.keySet())) {
            if (s instanceof AbstractTickableSoundInstance t) { t.m_7788_(); if (t.m_7801_()) { m_120399_(s); continue; } }
            var f = playing.get(s);
            if (!f.isDone()) continue;
            ByteBuffer b;
            try {
                var a = f.join().m_6206_();
                b = f.join().m_7118_((int) a.getSampleRate() * a.getChannels() * 2 / 20).order(ByteOrder.LITTLE_ENDIAN);
            } catch (Exception e) { b = ByteBuffer.allocate(0); }
            int n = b.remaining(), peak = 0;
            if (n == 0) { m_120399_(s); continue; }
            while (b.remaining() > 1) peak = Math.max(peak, Math.abs(b.getShort()));
            played.add(new Pull(s, s.m_7769_(), n, peak));
        }
    }
}
