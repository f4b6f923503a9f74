// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.*;
public abstract class AbstractWidget {
  public boolean f_93623_ = true, f_93624_ = true;
  private Component message;
  protected AbstractWidget(Component m) { message = m; }
  public void m_93666_(Component m) { message = m; }
  /**
   * Empty here; Minecraft's widget stores the height.
   */
  public void setHeight(int h) {}
  public void m_257544_(Tooltip t) {}
  public String text() { return message.getString(); }
  public void m_88315_(net.minecraft.client.gui.GuiGraphics g, int mx, int my, float pt) { if (f_93624_) g.m_280056_(null, text(), 0, 0, -1, true); }
}
