// Stand-in for Minecraft's NumericTag: one class for the byte (1), int (3) and long (4) tags.
package net.minecraft.nbt;
public record NumericTag(byte m_7060_, Number m_8103_) implements Tag {
  public long m_7046_() { return m_8103_.longValue(); }
  public int m_7047_() { return m_8103_.intValue(); }
  public byte m_7063_() { return m_8103_.byteValue(); }
  public Tag m_6426_() { return this; }
}
