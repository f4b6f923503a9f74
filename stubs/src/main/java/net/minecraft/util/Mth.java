// Stand-in for Minecraft's Mth.
package net.minecraft.util;
public class Mth {
  public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
  public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
  public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
}
