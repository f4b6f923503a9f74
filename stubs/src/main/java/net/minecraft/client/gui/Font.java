// Stand-in for Minecraft.
package net.minecraft.client.gui;
import java.util.*;
import net.minecraft.network.chat.*;
public class Font {
  /**
   * Fixed 6 per character; Minecraft measures glyphs.
   */
  public int m_92895_(String s) { return 6 * s.length(); }
  public int m_92852_(FormattedText t) { return m_92895_(t.getString()); }
  public List<String> m_92923_(FormattedText t, int w) { return List.of(t.getString()); }
}
