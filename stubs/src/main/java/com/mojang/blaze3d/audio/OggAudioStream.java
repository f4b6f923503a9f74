// Stand-in for Minecraft: real Vorbis decoding (JOrbis) to 16-bit LE PCM.
package com.mojang.blaze3d.audio;
import com.jcraft.jogg.*;
import com.jcraft.jorbis.*;
import java.io.*;
import java.nio.*;
import javax.sound.sampled.*;
/**
 * Minecraft's own class decodes through LWJGL's native stb_vorbis; this one feeds Ogg pages to
 * JOrbis in Java.
 */
public class OggAudioStream implements net.minecraft.client.sounds.AudioStream {
  private final InputStream in;
  private final SyncState sync = new SyncState(); private final StreamState stream = new StreamState(); private final Page page = new Page(); private final Packet packet = new Packet();
  private final Info info = new Info(); private final DspState dsp = new DspState(); private final Block block = new Block(dsp);
  public OggAudioStream(InputStream in) throws IOException {
    this.in = in;
    var c = new Comment(); info.init(); c.init();
    for (int i = 0; i < 3; i++) if (!packet() || info.synthesis_headerin(c, packet) < 0) throw new IOException("Not Ogg Vorbis");
    dsp.synthesis_init(info); block.init(dsp);
  }
  private boolean packet() throws IOException {
    for (int r; (r = stream.packetout(packet)) != 1; ) if (r == 0) {
      while ((r = sync.pageout(page)) != 1) if (r == 0) {
        int at = sync.buffer(4096), n = in.read(sync.data, at, 4096);
        if (n <= 0) return false;
        sync.wrote(n);
      }
      if (page.bos() != 0) stream.init(page.serialno());
      stream.pagein(page);
    }
    return true;
  }
  public AudioFormat m_6206_() { return new AudioFormat(info.rate, 16, info.channels, true, false); }
  public ByteBuffer m_7118_(int size) throws IOException {
    var out = new ByteArrayOutputStream();
    float[][][] pcm = new float[1][][];
    int[] at = new int[info.channels];
    while (out.size() < size) {
      int n = dsp.synthesis_pcmout(pcm, at);
      if (n > 0) {
        for (int s = 0; s < n; s++) for (int c = 0; c < at.length; c++) {
          int v = Math.max(-32768, Math.min(32767, Math.round(pcm[0][c][at[c] + s] * 32767)));
          out.write(v); out.write(v >> 8);
        }
        dsp.synthesis_read(n);
      } else if (!packet()) break;
      else if (block.synthesis(packet) == 0) dsp.synthesis_blockin(block);
    }
    return ByteBuffer.wrap(out.toByteArray());
  }
  public void close() throws IOException { in.close(); }
}
