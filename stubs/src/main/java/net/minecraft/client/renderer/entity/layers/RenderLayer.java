// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
public abstract class RenderLayer<T extends net.minecraft.world.entity.Entity, M extends EntityModel<T>> {
  private final RenderLayerParent<T, M> parent;
  protected RenderLayer(RenderLayerParent<T, M> p) { parent = p; }
  public M m_117386_() { return parent.m_7200_(); }
  public abstract void m_6494_(PoseStack p, MultiBufferSource b, int light, T e, float swing, float dist, float pt, float age, float yaw, float pitch);
}
