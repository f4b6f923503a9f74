// Stand-in for Forge's RenderGuiEvent: posted once per frame for HUD drawing.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiEvent extends net.minecraftforge.eventbus.api.Event {
  private final GuiGraphics g;
  protected RenderGuiEvent(GuiGraphics g) { this.g = g; }
  public GuiGraphics getGuiGraphics() { return g; }
  public static class Post extends RenderGuiEvent { public Post(GuiGraphics g) { super(g); } }
}
