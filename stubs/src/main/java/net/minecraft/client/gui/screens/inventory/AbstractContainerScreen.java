// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;
import net.minecraft.client.gui.*;
import net.minecraft.world.inventory.*;
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
  protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_, f_97728_ = 8;
  protected final T f_97732_;
  protected AbstractContainerScreen(T menu, net.minecraft.world.entity.player.Inventory inv, net.minecraft.network.chat.Component title) { super(title); f_97732_ = menu; }
  protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }
  protected abstract void m_7286_(GuiGraphics g, float pt, int mx, int my);
  /**
   * Only the title; Minecraft also draws the inventory label.
   */
  protected void m_280003_(GuiGraphics g, int mx, int my) { g.m_280614_(f_96547_, f_96539_, f_97728_, 6, 0x404040, false); }
  protected void m_280072_(GuiGraphics g, int mx, int my) {}
  protected void m_181908_() {}
  public void m_86600_() { m_181908_(); }
  /**
   * Slots and items go undrawn, unlike Minecraft.
   */
  public void m_88315_(GuiGraphics g, int mx, int my, float pt) { m_7286_(g, pt, mx, my); super.m_88315_(g, mx, my, pt); m_280003_(g, mx, my); }
}
