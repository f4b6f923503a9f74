// Stand-in for Minecraft's RecordItem: a music disc (the jukebox block inserts it).
package net.minecraft.world.item;
import net.minecraft.sounds.*;
public class RecordItem extends Item {
  private final int analogOutput, lengthInTicks;

  public RecordItem(int analogOutput, SoundEvent sound, Properties properties, int lengthInSeconds) { super(properties); this.analogOutput = analogOutput; lengthInTicks = lengthInSeconds * 20; }
  public int m_43049_() { return analogOutput; }
  public int m_43036_() { return lengthInTicks; }
}
