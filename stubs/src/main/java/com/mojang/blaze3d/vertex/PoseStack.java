// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;
import java.util.*;
import org.joml.*;
public class PoseStack {
  /**
   * Entries lack the normal matrix Minecraft's pose entries keep.
   */
  private final ArrayDeque<Matrix4f> s = new ArrayDeque<>(List.of(new Matrix4f()));
  public Matrix4f matrix() { return s.peek(); }
  public void m_85836_() { s.push(new Matrix4f(matrix())); }
  public void m_85849_() { s.pop(); }
  public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
  public void m_252880_(float x, float y, float z) { matrix().translate(x, y, z); }
  public void m_252781_(Quaternionf q) { matrix().rotate(q); }
  public void m_85841_(float x, float y, float z) { matrix().scale(x, y, z); }
}
