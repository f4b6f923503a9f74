// Stand-in for Minecraft's ByteArrayTag.
package net.minecraft.nbt;
import java.util.*;
public record ByteArrayTag(byte[] m_128227_) implements Tag {
  public byte m_7060_() { return 7; }
  public Tag m_6426_() { return new ByteArrayTag(m_128227_.clone()); }
  public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.m_128227_, m_128227_); }
  public int hashCode() { return Arrays.hashCode(m_128227_); }
}
