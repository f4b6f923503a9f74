// Stand-in for Minecraft's SoundManager: each tick the output takes exactly one tick of audio from each stream and records it.
package net.minecraft.client.sounds;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.resources.sounds.*;
public class SoundManager {
  public record Pull(SoundInstance sound, float volume, int bytes, int peak) {}
  private final Map<SoundInstance, CompletableFuture<AudioStream>> playing = new LinkedHashMap<>();
  private final Map<SoundInstance, byte[]> left = new HashMap<>();
  private final List<Pull> played = new ArrayList<>();
  public List<Pull> played() { return played; }
  public void m_120367_(SoundInstance s) { playing.put(s, s.getStream(null, null, false)); }
  public boolean m_120403_(SoundInstance s) { return playing.containsKey(s); }
  public void m_120399_(SoundInstance s) {
    var f = playing.remove(s);
    if (f == null) return;
    left.remove(s);
    f.thenAccept(a -> { try { a.close(); } catch (Exception ignored) {} });
  }

  public void tick() {
    for (SoundInstance s : List.copyOf(playing.keySet())) {
      if (s instanceof AbstractTickableSoundInstance t) { t.m_7788_(); if (t.m_7801_()) { m_120399_(s); continue; } }
      var f = playing.get(s);
      if (!f.isDone()) continue;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int n = 0;
      try {
        var a = f.join().m_6206_();
        n = (int) a.getSampleRate() * a.getChannels() * 2 / 20;
        out.write(left.getOrDefault(s, new byte[0]));
        for (ByteBuffer b; out.size() < n && (b = f.join().m_7118_(n - out.size())).hasRemaining(); ) { byte[] x = new byte[b.remaining()]; b.get(x); out.write(x); }
      } catch (Exception e) { out.reset(); }
      byte[] all = out.toByteArray();
      if (all.length == 0) { m_120399_(s); continue; }
      if (all.length > n) left.put(s, Arrays.copyOfRange(all, n, all.length)); else left.remove(s);
      ByteBuffer b = ByteBuffer.wrap(all, 0, Math.min(n, all.length)).order(ByteOrder.LITTLE_ENDIAN);
      int peak = 0, bytes = b.remaining();
      while (b.remaining() > 1) peak = Math.max(peak, Math.abs(b.getShort()));
      played.add(new Pull(s, s.m_7769_(), bytes, peak));
    }
  }
}
