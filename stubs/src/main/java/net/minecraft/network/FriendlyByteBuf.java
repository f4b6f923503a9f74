// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;
import java.nio.*;
import java.util.*;
import net.minecraft.core.*;
import static java.nio.charset.StandardCharsets.UTF_8;
public class FriendlyByteBuf {
  private byte[] data;
  private int writer, reader;
  public FriendlyByteBuf() { data = new byte[64]; }
  public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); writer = bytes.length; }
  public byte[] bytes() { return Arrays.copyOfRange(data, reader, writer); }
  private ByteBuffer put(int n) {
    if (writer + n > data.length) data = Arrays.copyOf(data, (writer + n) * 2);
    return ByteBuffer.wrap(data, (writer += n) - n, n);
  }
  private ByteBuffer get(int n) {
    if (n > writer - reader) throw new IndexOutOfBoundsException("Reading " + n + " bytes past the end");
    return ByteBuffer.wrap(data, (reader += n) - n, n);
  }
  private static int limit(int n, int max) {
    // Throws a plain RuntimeException, where Minecraft throws Netty's encoder or decoder
    // exceptions.
    if (n > max) throw new RuntimeException("Length " + n + " is over the maximum " + max);
    return n;
  }
  public FriendlyByteBuf writeByte(int v) { put(1).put((byte) v); return this; }
  public byte readByte() { return get(1).get(); }
  public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
  public boolean readBoolean() { return readByte() != 0; }
  public FriendlyByteBuf writeLong(long v) { put(8).putLong(v); return this; }
  public long readLong() { return get(8).getLong(); }
  public FriendlyByteBuf writeFloat(float v) { put(4).putFloat(v); return this; }
  public float readFloat() { return get(4).getFloat(); }
  public FriendlyByteBuf writeDouble(double v) { put(8).putDouble(v); return this; }
  public double readDouble() { return get(8).getDouble(); }
  public FriendlyByteBuf m_130130_(int v) {
    for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
    return writeByte(v);
  }
  public int m_130242_() {
    int v = 0;
    for (int i = 0; i < 35; i += 7) {
      byte b = readByte();
      v |= (b & 0x7F) << i;
      if (b >= 0) return v;
    }
    throw new RuntimeException("VarInt too big");
  }
  /**
   * Only the character count is checked here; Minecraft also rejects more than three encoded bytes
   * per allowed character.
   */
  public FriendlyByteBuf m_130072_(String s, int max) { limit(s.length(), max); return m_130087_(s.getBytes(UTF_8)); }
  public String m_130136_(int max) {
    String s = UTF_8.decode(get(limit(m_130242_(), max * 3))).toString();
    limit(s.length(), max);
    return s;
  }
  public FriendlyByteBuf m_130087_(byte[] b) { m_130130_(b.length); put(b.length).put(b); return this; }
  public byte[] m_130101_(int max) { byte[] b = new byte[limit(m_130242_(), max)]; get(b.length).get(b); return b; }
  public FriendlyByteBuf m_130077_(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
  public UUID m_130259_() { return new UUID(readLong(), readLong()); }
  public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
  public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }
}
