// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
public class Screen {
  public final Component f_96539_;
  public Minecraft f_96541_;
  public Font f_96547_;
  public int f_96543_, f_96544_;
  public final List<AbstractWidget> children = new ArrayList<>();
  protected Screen(Component t) { f_96539_ = t; }
  public final void m_6575_(Minecraft mc, int w, int h) { f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = w; f_96544_ = h; m_169413_(); m_7856_(); }
  protected void m_7856_() {}
  protected <T extends AbstractWidget> T m_142416_(T w) { children.add(w); return w; }
  protected void m_169413_() { children.clear(); }
  protected void m_264313_(AbstractWidget w) {}
  public void m_88315_(GuiGraphics g, int mx, int my, float pt) { for (var w : children) w.m_88315_(g, mx, my, pt); }
  public void m_280273_(GuiGraphics g) {}
  public void m_86600_() {}
  public void m_7861_() {}
  /**
   * Neither helper exists in Minecraft's Screen; click presses only an active, visible button and
   * returns false when no label matches.
   */
  public Button button(String label) { return (Button) children.stream().filter(w -> w instanceof Button && w.f_93624_ && w.text().equals(label)).findFirst().orElse(null); }
  public boolean click(String label) { Button b = button(label); if (b == null || !b.f_93623_) return false; b.m_5691_(); return true; }
}
