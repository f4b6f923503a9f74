// Stand-in for Minecraft's Direction.
package net.minecraft.core;
public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
  private static final Direction[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};
  private final int x, y, z;
  Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public int m_122429_() { return x; }
  public int m_122430_() { return y; }
  public int m_122431_() { return z; }
  public Direction m_122424_() { return values()[ordinal() ^ 1]; }
  /**
   * For UP and DOWN this gives -90, where Minecraft gives (-1 & 3) * 90 = 270.
   */
  public float m_122435_() { return java.util.List.of(HORIZONTAL).indexOf(this) * 90; }
  public static Direction m_122364_(double yRot) { return HORIZONTAL[(int) Math.floor(yRot / 90 + 0.5) & 3]; }
}
