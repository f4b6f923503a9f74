// Stand-in for Minecraft.
package net.minecraft.client.model.geom;
public class ModelPart {
  public float f_104203_, f_104204_, f_104205_;
  /**
   * Rotates only; Minecraft also translates by the part's offset.
   */
  public void m_104299_(com.mojang.blaze3d.vertex.PoseStack p) { p.m_252781_(new org.joml.Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_)); }
}
