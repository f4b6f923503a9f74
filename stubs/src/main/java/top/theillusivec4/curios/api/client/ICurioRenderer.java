// Stand-in for Curios.
package top.theillusivec4.curios.api.client;
import net.minecraft.client.model.*;
import net.minecraft.world.entity.*;
public interface ICurioRenderer {
  <T extends LivingEntity, M extends EntityModel<T>> void render(net.minecraft.world.item.ItemStack s, top.theillusivec4.curios.api.SlotContext slot, com.mojang.blaze3d.vertex.PoseStack p, net.minecraft.client.renderer.entity.RenderLayerParent<T, M> parent, net.minecraft.client.renderer.MultiBufferSource b, int light, float swing, float dist, float pt, float age, float yaw, float pitch);
}
