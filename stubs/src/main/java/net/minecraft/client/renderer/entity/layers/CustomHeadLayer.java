// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;
public class CustomHeadLayer {
  /**
   * Unlike Minecraft, this leaves out the 180-degree turn about Y between the translate and the
   * scale.
   */
  public static void m_174483_(com.mojang.blaze3d.vertex.PoseStack p, boolean villager) { p.m_85837_(0, -0.25, 0); p.m_85841_(0.625F, -0.625F, -0.625F); if (villager) p.m_85837_(0, 0.1875, 0); }
}
