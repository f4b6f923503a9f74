/*
 * Animates a music player item being raised onto the shoulder on the client. amount keeps one
 * ShoulderAnimation per entity id and returns a 0..1 progress. pose and transform use that value
 * to bend a humanoid arm and place the item, and the first-person hook swaps the vanilla hand
 * render for its own. The animation map is emptied on logout and whenever the client level object
 * changes.
 */
package dev.galretor.customjukeboxdiscs.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.galretor.customjukeboxdiscs.modern.MusicPlayerBlockItem;
import dev.galretor.customjukeboxdiscs.modern.ShoulderAnimation;
import dev.galretor.customjukeboxdiscs.modern.ShoulderCarry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "customjukeboxdiscs", value = Dist.CLIENT)
public final class ShoulderVisuals {
    /**
     * Keyed by entity id; an entry lives while the stack is marked or its animation is still
     * winding down.
     */
    private static final Map<Integer, ShoulderAnimation> ANIMATIONS = new HashMap<>();
    private static Object world;

    public static float amount(int entityId, ItemStack stack) {
        // Entity ids are only meaningful within one level, so reset on level change
        Object current = Minecraft.m_91087_().f_91073_;
        if (world != current) {
            ANIMATIONS.clear();
            world = current;
        }
        if (!(stack.m_41720_() instanceof MusicPlayerBlockItem)) {
            ANIMATIONS.remove(entityId);
            return 0.0F;
        }
        // Unmarked stacks with no running animation skip allocating one.
        if (!ShoulderCarry.marked(stack) && !ANIMATIONS.containsKey(entityId)) {
            return 0.0F;
        }
        // Time is fed in seconds from the nanosecond clock.
        float value = ANIMATIONS
            .computeIfAbsent(entityId, ignored -> new ShoulderAnimation())
            .sample(ShoulderCarry.marked(stack), System.nanoTime() / 1_000_000_000.0);
        // Once an unmarked animation has fallen back to zero its entry is dropped, so idle
        // entities hold no state.
        if (value == 0.0F && !ShoulderCarry.marked(stack)) {
            ANIMATIONS.remove(entityId);
        }
        return value;
    }

    public static void pose(HumanoidModel<?> model, HumanoidArm arm, float amount) {
        ModelPart limb = arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
        float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
        // Rotations are blended by amount: with amount 0.5 a first rotation of 0 becomes -1.125,
        // the second shrinks by half, and the third moves halfway to -0.3 on the right arm or 0.3
        // on the left.
        limb.f_104203_ += (-2.25F - limb.f_104203_) * amount;
        limb.f_104204_ *= 1.0F - amount;
        limb.f_104205_ += (-side * 0.3F - limb.f_104205_) * amount;
    }

    public static void transform(PoseStack poseStack, HumanoidModel<?> model, HumanoidArm arm, float amount) {
        model.f_102810_.m_104299_(poseStack);
        float side = arm == HumanoidArm.RIGHT ? -1.0F : 1.0F;
        // From amount 0 to 1 the offset runs from (side*0.35, 0.65, -0.12) to (side*0.46, -0.27,
        // 0), while scale grows from 0.5 to 0.8.
        poseStack.m_85837_(side * (0.35 + 0.11 * amount), 0.65 - 0.92 * amount, -0.12 + 0.12 * amount);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - side * 90.0F * amount));
        float scale = 0.5F + 0.3F * amount;
        poseStack.m_85841_(scale, scale, scale);
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        ANIMATIONS.clear();
        world = null;
    }

    @SubscribeEvent
    public static void firstPerson(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        float amount = amount(mc.f_91074_.m_19879_(), event.getItemStack());
        if (amount <= 0.0F) {
            return;
        }

        // Cancelling stops the normal main-hand render, so only the item drawn below is shown.
        event.setCanceled(true);
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        int side = mc.f_91074_.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
        poseStack.m_85837_(side * (0.48 + 0.37 * amount), -0.42 + 0.2 * amount, -0.85);
        // For a right-handed player at amount 1 the yaw is 180 - 90 = 90 degrees; at amount 0 it
        // is 165.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - side * (15.0F + 75.0F * amount)));
        poseStack.m_85841_(0.65F, 0.65F, 0.65F);
        mc.m_91291_().m_269491_(
            mc.f_91074_,
            event.getItemStack(),
            ItemDisplayContext.NONE,
            false,
            poseStack,
            event.getMultiBufferSource(),
            mc.f_91073_,
            event.getPackedLight(),
            OverlayTexture.f_118083_,
            mc.f_91074_.m_19879_()
        );
        poseStack.m_85849_();
    }

    private ShoulderVisuals() {
    }
}
