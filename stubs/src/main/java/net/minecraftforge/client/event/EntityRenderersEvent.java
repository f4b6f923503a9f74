// Stand-in for Forge.
package net.minecraftforge.client.event;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;
public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
  public static class RegisterRenderers extends EntityRenderersEvent {
    public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> t, BlockEntityRendererProvider<T> p) { net.minecraft.client.Minecraft.blockEntityRenderers.put(t, p); }
  }
}
