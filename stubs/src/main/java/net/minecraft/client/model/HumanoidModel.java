// Stand-in for Minecraft's HumanoidModel; setupAnim keeps its Mojang name as the mixin target.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> implements HeadedModel {
    public final ModelPart f_102808_ = new ModelPart(), f_102810_ = new ModelPart(), f_102811_ = new ModelPart(), f_102812_ = new ModelPart();
    public HumanoidModel() { f_102811_.f_104200_ = -5; f_102812_.f_104200_ = 5; f_102811_.f_104201_ = f_102812_.f_104201_ = 2; }
    public ModelPart m_5585_() { return f_102808_; }
    // The vanilla pose at rest: arms hanging straight.
    public void setupAnim(T e, float swing, float dist, float age, float yaw, float pitch) { f_102811_.f_104203_ = f_102812_.f_104203_ = f_102811_.f_104204_ = f_102812_.f_104204_ = f_102811_.f_104205_ = f_102812_.f_104205_ = 0; }
}
