// Stand-in for Minecraft's RecordItem.
package net.minecraft.world.item;
import net.minecraft.sounds.*;
public class RecordItem extends Item {
  private final int lengthInTicks;
  /**
   * Ignores the first two arguments, which Minecraft keeps for comparator output and playback.
   */
  public RecordItem(int analogOutput, SoundEvent sound, Properties properties, int lengthInSeconds) { super(properties); lengthInTicks = lengthInSeconds * 20; }
  public int m_43036_() { return lengthInTicks; }
}
