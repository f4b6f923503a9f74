package dev.galretor.customjukeboxdiscs.mixin;

import dev.galretor.customjukeboxdiscs.client.ShoulderVisuals;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a shoulder pose to the humanoid model after vanilla animation has run, for players only.
 * ShoulderVisuals.amount decides from the entity id and the m_21205_() stack how strongly to pose.
 * Zero or less leaves the vanilla pose untouched; otherwise pose adjusts the arm on the m_5737_()
 * side.
 */
@Mixin(HumanoidModel.class)
public abstract class ShoulderArmMixin {
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At("TAIL"))
    private void customdiscs$shoulder(LivingEntity entity, float swing, float distance,
                                       float age, float yaw, float pitch, CallbackInfo callback) {
        if (!(entity instanceof Player)) {
            return;
        }

        float amount = ShoulderVisuals.amount(entity.m_19879_(), entity.m_21205_());
        if (amount > 0.0F) {
            ShoulderVisuals.pose((HumanoidModel<?>) (Object) this, entity.m_5737_(), amount);
        }
    }
}
