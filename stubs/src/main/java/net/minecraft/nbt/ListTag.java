// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;
import java.util.*;
public class ListTag extends ArrayList<Tag> implements Tag {
  public byte m_7060_() { return 9; }
  public byte m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }
  public CompoundTag m_128728_(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
  public void add(int i, Tag tag) { if (!isEmpty() && tag.m_7060_() != m_7264_()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + m_7264_()); super.add(i, tag); }
  public boolean add(Tag tag) { add(size(), tag); return true; }
  public ListTag m_6426_() { ListTag copy = new ListTag(); forEach(t -> copy.add(t.m_6426_())); return copy; }
}
