package dev.galretor.customjukeboxdiscs.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galretor.customjukeboxdiscs.client.ShoulderVisuals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the held-item render for a player's m_5737_() arm when ShoulderVisuals reports a
 * positive amount for that stack, so the item follows the shoulder pose. Other arms, non-players,
 * a non-positive amount or a non-humanoid parent model fall through to vanilla rendering.
 */
@Mixin(ItemInHandLayer.class)
public abstract class ShoulderItemLayerMixin {
    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void customdiscs$shoulder(LivingEntity entity, ItemStack stack, ItemDisplayContext context,
                                       HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer,
                                       int light, CallbackInfo callback) {
        if (!(entity instanceof Player) || arm != entity.m_5737_()) {
            return;
        }

        float amount = ShoulderVisuals.amount(entity.m_19879_(), stack);
        if (amount <= 0.0F || !(((RenderLayer<?, ?>) (Object) this).m_117386_() instanceof HumanoidModel<?> model)) {
            return;
        }

        // Cancelling stops vanilla from also drawing the item in its normal hand position, so the
        // item is not drawn twice.
        callback.cancel();
        poseStack.m_85836_();
        // The transform is applied between the paired poseStack calls so it affects only this
        // item, which is then drawn with ItemDisplayContext.NONE.
        ShoulderVisuals.transform(poseStack, model, arm, amount);
        Minecraft.m_91087_().m_91291_().m_269491_(entity, stack, ItemDisplayContext.NONE, false, poseStack,
                buffer, entity.m_9236_(), light, OverlayTexture.f_118083_, entity.m_19879_());
        poseStack.m_85849_();
    }
}
