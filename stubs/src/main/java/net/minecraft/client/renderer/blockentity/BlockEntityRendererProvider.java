// Stand-in for Minecraft.
package net.minecraft.client.renderer.blockentity;
import net.minecraft.client.renderer.entity.*;
public interface BlockEntityRendererProvider<T extends net.minecraft.world.level.block.entity.BlockEntity> {
  BlockEntityRenderer<T> m_173570_(Context c);
  /**
   * Only gives the item renderer, unlike Minecraft's context.
   */
  class Context { public ItemRenderer m_234447_() { return net.minecraft.client.Minecraft.m_91087_().m_91291_(); } }
}
