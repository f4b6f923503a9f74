// Stand-in for Minecraft.
package net.minecraft.client.sounds;
import java.io.*;
public interface AudioStream extends Closeable {
  javax.sound.sampled.AudioFormat m_6206_();
  java.nio.ByteBuffer m_7118_(int size) throws IOException;
}
