// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;
import java.nio.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.core.*;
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
  public FriendlyByteBuf writeBytes(byte[] b) { put(b.length).put(b); return this; }
  public FriendlyByteBuf readBytes(byte[] b) { get(b.length).get(b); return this; }
  public FriendlyByteBuf m_130130_(int v) {
    for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
    return writeByte(v);
  }
  public int m_130242_() {
    int v = 0;
    for (int i = 0; ; i += 7) {
      byte b = readByte();
      v |= (b & 0x7F) << i;
      if (b >= 0) return v;
      if (i == 28) throw new RuntimeException("VarInt too big");
    }
  }
  public FriendlyByteBuf m_130072_(String s, int max) {
    byte[] b = s.getBytes(StandardCharsets.UTF_8);
    if (s.length() > max || b.length > max * 3) throw new RuntimeException("String too big (was " + s.length() + " characters, max " + max + ")");
    return m_130087_(b);
  }
  public String m_130136_(int max) {
    int length = m_130242_();
    if (length > max * 3) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + max * 3 + ")");
    String s = StandardCharsets.UTF_8.decode(get(length)).toString();
    if (s.length() > max) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
    return s;
  }
  public FriendlyByteBuf m_130087_(byte[] b) { return m_130130_(b.length).writeBytes(b); }
  public byte[] m_130101_(int max) {
    int size = m_130242_();
    if (size > max) throw new RuntimeException("ByteArray with size " + size + " is bigger than allowed " + max);
    byte[] b = new byte[size];
    readBytes(b);
    return b;
  }
  public FriendlyByteBuf m_130077_(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
  public UUID m_130259_() { return new UUID(readLong(), readLong()); }
  public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
  public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }
}
