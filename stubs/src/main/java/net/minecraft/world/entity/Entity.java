// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public abstract class Entity {
  private static int lastId;
  /**
   * Not atomic, unlike Minecraft's counter.
   */
  private int id = ++lastId;
  protected UUID f_19820_ = UUID.randomUUID();
  private final Level level;
  private Vec3 position = Vec3.f_82478_;
  private float yRot;
  private boolean removed, shiftKeyDown;
  protected float eyeHeight = 0.5F;
  protected Entity(Level level) { this.level = level; }
  public int m_19879_() { return id; }
  public void m_20234_(int id) { this.id = id; }
  public UUID m_20148_() { return f_19820_; }
  public Level m_9236_() { return level; }
  public MinecraftServer m_20194_() { return level.m_7654_(); }
  public Vec3 m_20182_() { return position; }
  public double m_20185_() { return position.f_82479_; }
  public double m_20186_() { return position.f_82480_; }
  public double m_20189_() { return position.f_82481_; }
  public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
  public double m_20238_(Vec3 other) { return position.m_82557_(other); }
  public float m_20192_() { return eyeHeight; }
  public void m_146922_(float yRot) { this.yRot = yRot; }
  public Direction m_6350_() { return Direction.m_122364_(yRot); }
  public boolean m_6144_() { return shiftKeyDown; }
  public void m_20260_(boolean down) { shiftKeyDown = down; }
  public boolean m_20310_(int level) { return false; }
  public boolean m_213877_() { return removed; }
  /**
   * Only sets the flag; Minecraft also records a removal reason and takes the entity out of the
   * level.
   */
  public void m_146870_() { removed = true; }
  public void m_8119_() {}
}
