// Stand-in for Minecraft; renderArmWithItem keeps its Mojang name as the mixin target.
package net.minecraft.client.renderer.entity.layers;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
  public ItemInHandLayer(RenderLayerParent<T, M> p) { super(p); }
  public void m_6494_(PoseStack p, MultiBufferSource b, int light, T e, float swing, float dist, float pt, float age, float yaw, float pitch) {
    for (var arm : HumanoidArm.values()) renderArmWithItem(e, arm == e.m_5737_() ? e.m_21205_() : e.m_21206_(), ItemDisplayContext.valueOf("THIRD_PERSON_" + arm + "_HAND"), arm, p, b, light);
  }
  protected void renderArmWithItem(LivingEntity e, ItemStack s, ItemDisplayContext c, HumanoidArm arm, PoseStack p, MultiBufferSource b, int light) {
    p.m_85836_();
    // Only the arm's rotation is applied; Minecraft also moves to the hand and turns and shifts
    // the item.
    if (m_117386_() instanceof HumanoidModel<?> m) (arm == HumanoidArm.RIGHT ? m.f_102811_ : m.f_102812_).m_104299_(p);
    net.minecraft.client.Minecraft.m_91087_().m_91291_().m_269491_(e, s, c, arm == HumanoidArm.LEFT, p, b, e.m_9236_(), light, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, e.m_19879_());
    p.m_85849_();
  }
}
