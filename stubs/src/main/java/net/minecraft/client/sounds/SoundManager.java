// Stand-in for Minecraft: each tick pulls one tick of audio per stream.
package net.minecraft.client.sounds;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.resources.sounds.*;
public class SoundManager {
  public record Pull(float volume, int bytes, int peak) {}
  private final Map<SoundInstance, CompletableFuture<AudioStream>> playing = new LinkedHashMap<>();
  private final Map<SoundInstance, byte[]> left = new HashMap<>();
  private final List<Pull> played = new ArrayList<>();
  public List<Pull> played() { return played; }
  public void m_120367_(SoundInstance s) { if (s.m_7769_() > 0 || s.m_7784_()) playing.put(s, s.getStream(null, null, false)); }
  public void m_120399_(SoundInstance s) {
    var f = playing.remove(s);
    left.remove(s);
    if (f != null) f.thenAccept(a -> { try { a.close(); } catch (IOException ignored) {} });
  }
  /**
   * Nothing is played: each tick reads stream data into a Pull record, and an empty or failed read
   * stops the sound; Minecraft hands streams to its audio engine.
   */
  public void tick() {
    for (SoundInstance s : List.copyOf(playing.keySet())) {
      if (s instanceof AbstractTickableSoundInstance t) { t.m_7788_(); if (t.m_7801_()) { m_120399_(s); continue; } }
      var f = playing.get(s);
      if (!f.isDone()) continue;
      var out = new ByteArrayOutputStream();
      int n = 0, peak = 0;
      try {
        var a = f.join().m_6206_();
        n = (int) a.getSampleRate() * a.getChannels() / 10;
        out.write(left.getOrDefault(s, new byte[0]));
        for (ByteBuffer b; out.size() < n && (b = f.join().m_7118_(n - out.size())).hasRemaining(); ) while (b.hasRemaining()) out.write(b.get());
      } catch (Exception e) { out.reset(); }
      byte[] all = out.toByteArray();
      if (all.length == 0) { m_120399_(s); continue; }
      n = Math.min(n, all.length);
      left.put(s, Arrays.copyOfRange(all, n, all.length));
      for (int i = 1; i < n; i += 2) peak = Math.max(peak, Math.abs((short) (all[i - 1] & 255 | all[i] << 8)));
      played.add(new Pull(s.m_7769_(), n, peak));
    }
  }
}
