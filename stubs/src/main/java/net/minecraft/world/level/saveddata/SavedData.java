// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;
import java.io.*;
import net.minecraft.nbt.*;
public abstract class SavedData {
  private boolean dirty;
  public abstract CompoundTag m_7176_(CompoundTag tag);
  public void m_77762_() { dirty = true; }
  /**
   * Throws on failure; the game logs it instead.
   */
  public void m_77757_(File file) throws IOException {
    if (!dirty) return;
    CompoundTag root = new CompoundTag();
    root.m_128365_("data", m_7176_(new CompoundTag()));
    NbtIo.m_128944_(root, file);
    dirty = false;
  }
}
