// Stand-in for Minecraft's MutableComponent (no language: a translatable reads as its key).
package net.minecraft.network.chat;
import java.util.*;
import net.minecraft.*;
public class MutableComponent implements Component {
  public final String text;
  public final List<ChatFormatting> formatting = new ArrayList<>();
  MutableComponent(String text) { this.text = text; }
  public MutableComponent m_130940_(ChatFormatting format) { formatting.add(format); return this; }
  public String getString() { return text; }
  public String toString() { return text; }
}
