// Stand-in for Minecraft's NumericTag: the byte (1), int (3) and long (4) tags.
package net.minecraft.nbt;
public record NumericTag(byte m_7060_, Number m_8103_) implements Tag {
  public Tag m_6426_() { return this; }
}
