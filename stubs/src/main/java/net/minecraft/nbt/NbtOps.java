// Stand-in for Minecraft's NbtOps.
package net.minecraft.nbt;
import com.mojang.serialization.*;
import java.nio.*;
public class NbtOps implements DynamicOps<Tag> {
  public static final NbtOps f_128958_ = new NbtOps();
  public Tag emptyMap() { return new CompoundTag(); }
  public Tag createInt(int v) { return new NumericTag((byte) 3, v); }
  public Tag createLong(long v) { return new NumericTag((byte) 4, v); }
  public Tag createBoolean(boolean v) { return new NumericTag((byte) 1, (byte) (v ? 1 : 0)); }
  public Tag createString(String v) { return new StringTag(v); }
  public Tag createByteList(ByteBuffer v) { byte[] b = new byte[v.remaining()]; v.duplicate().get(b); return new ByteArrayTag(b); }
  public DataResult<Number> getNumberValue(Tag t) { return t instanceof NumericTag n ? DataResult.success(n.m_8103_()) : DataResult.error(() -> "Not a number: " + t); }
  public DataResult<String> getStringValue(Tag t) { return t instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error(() -> "Not a string: " + t); }
  public DataResult<ByteBuffer> getByteBuffer(Tag t) { return t instanceof ByteArrayTag a ? DataResult.success(ByteBuffer.wrap(a.m_128227_())) : DataResult.error(() -> "Not a byte array: " + t); }
  public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
    if (!(map instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + map);
    CompoundTag out = c.m_6426_();
    // A key that is not a string tag is used by its text here; Minecraft's ops return an error.
    out.m_128365_(key.m_7916_(), value);
    return DataResult.success(out);
  }
  public DataResult<Tag> get(Tag input, String key) { return input instanceof CompoundTag c && c.m_128441_(key) ? DataResult.success(c.m_128423_(key)) : DataResult.error(() -> "No key " + key + " in " + input); }
}
