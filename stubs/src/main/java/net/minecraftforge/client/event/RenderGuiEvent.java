// Stand-in for Forge.
package net.minecraftforge.client.event;
import net.minecraft.client.gui.*;
public class RenderGuiEvent extends net.minecraftforge.eventbus.api.Event {
  /**
   * Lacks the window and partial tick that Forge's event also gives.
   */
  public static class Post extends RenderGuiEvent { private final GuiGraphics g; public Post(GuiGraphics g) { this.g = g; } public GuiGraphics getGuiGraphics() { return g; } }
}
