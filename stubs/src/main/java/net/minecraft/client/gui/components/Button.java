// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.*;
public class Button extends AbstractWidget {
  public interface OnPress { void m_93750_(Button b); }
  private final OnPress onPress;
  protected Button(Component m, OnPress p) { super(m); onPress = p; }
  public static Builder m_253074_(Component m, OnPress p) { return new Builder(new Button(m, p)); }
  public void m_5691_() { onPress.m_93750_(this); }
  /**
   * Bounds are ignored; Minecraft's builder sets them.
   */
  public record Builder(Button m_253136_) { public Builder m_252987_(int x, int y, int w, int h) { return this; } }
}
