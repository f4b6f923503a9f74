// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.*;
public class EditBox extends AbstractWidget {
  private String value = "";
  private int max = 32;
  /**
   * Font, position and size are ignored, unlike Minecraft.
   */
  public EditBox(net.minecraft.client.gui.Font f, int x, int y, int w, int h, Component m) { super(m); }
  public String m_94155_() { return value; }
  public void m_94144_(String s) { value = s.length() > max ? s.substring(0, max) : s; }
  public void m_94199_(int n) { max = n; m_94144_(value); }
  public void m_257771_(Component h) {}
  public String text() { return value; }
}
