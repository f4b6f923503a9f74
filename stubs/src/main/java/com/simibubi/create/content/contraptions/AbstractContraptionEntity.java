// Stand-in for Create.
package com.simibubi.create.content.contraptions;
import net.minecraft.world.phys.*;
public class AbstractContraptionEntity extends net.minecraft.world.entity.Entity {
  public final Contraption contraption = new Contraption();
  public AbstractContraptionEntity(net.minecraft.world.level.Level l) { super(l); }
  public Contraption getContraption() { return contraption; }
  /**
   * Just adds position; Create also rotates by pt.
   */
  public Vec3 toGlobalVector(Vec3 local, float pt) { return m_20182_().m_82520_(local.f_82479_, local.f_82480_, local.f_82481_); }
}
