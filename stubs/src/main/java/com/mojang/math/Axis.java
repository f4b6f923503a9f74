// Stand-in for Minecraft's Axis.
package com.mojang.math;
import org.joml.Quaternionf;
public interface Axis {
  Axis f_252529_ = r -> new Quaternionf().rotationX(r), f_252436_ = r -> new Quaternionf().rotationY(r);
  Quaternionf m_252961_(float radians);
  default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
}
