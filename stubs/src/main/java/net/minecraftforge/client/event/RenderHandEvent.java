// Stand-in for Forge's RenderHandEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class RenderHandEvent extends net.minecraftforge.eventbus.api.Event {
  private final InteractionHand h; private final PoseStack p; private final MultiBufferSource b; private final int l; private final ItemStack s;
  public RenderHandEvent(InteractionHand h, PoseStack p, MultiBufferSource b, int l, ItemStack s) { this.h = h; this.p = p; this.b = b; this.l = l; this.s = s; }
  public InteractionHand getHand() { return h; }
  public PoseStack getPoseStack() { return p; }
  public MultiBufferSource getMultiBufferSource() { return b; }
  public int getPackedLight() { return l; }
  public ItemStack getItemStack() { return s; }
}
