// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.joml.*;
public class ItemRenderer {
  public record Draw(ItemDisplayContext context, Matrix4f pose) {}
  public final List<Draw> drawn = new ArrayList<>();
  public void m_269491_(net.minecraft.world.entity.LivingEntity e, ItemStack s, ItemDisplayContext c, boolean left, PoseStack p, MultiBufferSource b, Level l, int light, int overlay, int seed) {
    // Records the pose copy instead of drawing; most arguments are ignored.
    if (!s.m_41619_()) drawn.add(new Draw(c, new Matrix4f(p.matrix())));
  }
  public void m_269128_(ItemStack s, ItemDisplayContext c, int light, int overlay, PoseStack p, MultiBufferSource b, Level l, int seed) { m_269491_(null, s, c, false, p, b, l, light, overlay, seed); }
}
