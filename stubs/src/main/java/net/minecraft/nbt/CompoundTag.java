// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;
import java.nio.*;
import java.util.*;
public class CompoundTag implements Tag {
  final Map<String, Tag> tags = new HashMap<>();
  public byte m_7060_() { return 10; }
  public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
  public void m_128344_(String key, byte v) { tags.put(key, new NumericTag((byte) 1, v)); }
  public void m_128379_(String key, boolean v) { tags.put(key, new NumericTag((byte) 1, (byte) (v ? 1 : 0))); }
  public void m_128405_(String key, int v) { tags.put(key, new NumericTag((byte) 3, v)); }
  public void m_128356_(String key, long v) { tags.put(key, new NumericTag((byte) 4, v)); }
  public void m_128359_(String key, String v) { tags.put(key, new StringTag(v)); }
  /**
   * Stored as a 16-byte byte array, while Minecraft stores UUIDs as an int array of four ints.
   */
  public void m_128362_(String key, UUID id) { tags.put(key, new ByteArrayTag(ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array())); }
  public Tag m_128423_(String key) { return tags.get(key); }
  public boolean m_128441_(String key) { return tags.containsKey(key); }
  /**
   * Type 99 matches no tag here, while Minecraft treats it as any numeric type.
   */
  public boolean m_128425_(String key, int type) { return tags.containsKey(key) && tags.get(key).m_7060_() == type; }
  public boolean m_128403_(String key) { return tags.get(key) instanceof ByteArrayTag a && a.m_128227_().length == 16; }
  private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.m_8103_() : 0; }
  public byte m_128445_(String key) { return number(key).byteValue(); }
  public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
  public int m_128451_(String key) { return number(key).intValue(); }
  public long m_128454_(String key) { return number(key).longValue(); }
  public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
  public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag(); }
  public UUID m_128342_(String key) { ByteBuffer b = ByteBuffer.wrap(((ByteArrayTag) tags.get(key)).m_128227_()); return new UUID(b.getLong(), b.getLong()); }
  public boolean m_128456_() { return tags.isEmpty(); }
  public void m_128473_(String key) { tags.remove(key); }
  public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_())); return copy; }
  public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
  public int hashCode() { return tags.hashCode(); }
}
