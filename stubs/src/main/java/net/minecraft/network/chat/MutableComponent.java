// Stand-in for Minecraft's MutableComponent: a translatable reads as its key.
package net.minecraft.network.chat;
import net.minecraft.*;
public record MutableComponent(String getString) implements Component {
  public MutableComponent m_130940_(ChatFormatting format) { return this; }
  public String toString() { return getString; }
}
