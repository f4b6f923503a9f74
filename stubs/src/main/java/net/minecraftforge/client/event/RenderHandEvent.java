// Stand-in for Forge.
package net.minecraftforge.client.event;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
/**
 * Lacks Forge's partial tick, pitch, swing progress and equip progress.
 */
public class RenderHandEvent extends net.minecraftforge.eventbus.api.Event {
  private InteractionHand h; private PoseStack p; private MultiBufferSource b; private int l; private ItemStack s;
  public RenderHandEvent(InteractionHand h, PoseStack p, MultiBufferSource b, int l, ItemStack s) { this.h = h; this.p = p; this.b = b; this.l = l; this.s = s; }
  public InteractionHand getHand() { return h; }
  public PoseStack getPoseStack() { return p; }
  public MultiBufferSource getMultiBufferSource() { return b; }
  public int getPackedLight() { return l; }
  public ItemStack getItemStack() { return s; }
}
