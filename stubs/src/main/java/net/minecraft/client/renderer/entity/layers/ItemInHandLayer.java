// Stand-in for Minecraft's ItemInHandLayer; renderArmWithItem keeps its Mojang name as the mixin target.
package net.minecraft.client.renderer.entity.layers;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
  public ItemInHandLayer(RenderLayerParent<T, M> p) { super(p); }
  public void m_6494_(PoseStack p, MultiBufferSource b, int light, T e, float swing, float dist, float pt, float age, float yaw, float pitch) {
    boolean r = e.m_5737_() == HumanoidArm.RIGHT;
    renderArmWithItem(e, r ? e.m_21205_() : e.m_21206_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, p, b, light);
    renderArmWithItem(e, r ? e.m_21206_() : e.m_21205_(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, p, b, light);
  }
  protected void renderArmWithItem(LivingEntity e, ItemStack s, ItemDisplayContext c, HumanoidArm arm, PoseStack p, MultiBufferSource b, int light) {
    if (s.m_41619_()) return;
    p.m_85836_();
    if (m_117386_() instanceof HumanoidModel<?> m) (arm == HumanoidArm.RIGHT ? m.f_102811_ : m.f_102812_).m_104299_(p);
    Minecraft.m_91087_().m_91291_().m_269491_(e, s, c, arm == HumanoidArm.LEFT, p, b, e.m_9236_(), light, 655360, e.m_19879_());
    p.m_85849_();
  }
}
