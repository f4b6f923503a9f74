// Stand-in for Minecraft; setupAnim keeps its Mojang name as the mixin target.
package net.minecraft.client.model;
import net.minecraft.client.model.geom.*;
public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> implements HeadedModel {
  public final ModelPart f_102808_ = new ModelPart(), f_102810_ = new ModelPart(), f_102811_ = new ModelPart(), f_102812_ = new ModelPart();
  public ModelPart m_5585_() { return f_102808_; }
  public void setupAnim(T e, float swing, float dist, float age, float yaw, float pitch) {}
}
