// Stand-in for Minecraft.
package net.minecraft.client.gui;
import java.util.*;
import net.minecraft.network.chat.*;
/**
 * Draws nothing and only records text in texts, unlike Minecraft's renderer.
 */
public class GuiGraphics {
  public final List<String> texts = new ArrayList<>();
  public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
  public int m_280056_(Font f, String s, int x, int y, int color, boolean shadow) { texts.add(s); return x; }
  public int m_280614_(Font f, Component c, int x, int y, int color, boolean shadow) { texts.add(c.getString()); return x; }
  public void m_280218_(net.minecraft.resources.ResourceLocation texture, int x, int y, int u, int v, int w, int h) {}
  public void m_280245_(Font f, List<String> lines, int x, int y) { texts.addAll(lines); }
}
