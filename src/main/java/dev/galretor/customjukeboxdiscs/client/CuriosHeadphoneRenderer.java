/*
 * Draws headphone items worn in a Curios slot on the wearer's head. register attaches one renderer
 * per headphone item variant to the Curios registry. render positions the item on the model's head
 * and draws it with the head display context. It skips entities whose model has no head and those
 * already wearing headphones in the helmet slot.
 */
package dev.galretor.customjukeboxdiscs.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galretor.customjukeboxdiscs.content.ModItems;
import dev.galretor.customjukeboxdiscs.modern.HeadphonesItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public final class CuriosHeadphoneRenderer implements ICurioRenderer {
    /**
     * Six headphone items are listed; a new variant needs adding here or it won't render from a
     * Curios slot.
     */
    public static void register() {
        for (HeadphonesItem item : List.of(
            ModItems.HEADPHONES.get(),
            ModItems.HEADPHONES_WHITE.get(),
            ModItems.HEADPHONES_RETRO.get(),
            ModItems.HEADPHONES_CAT_PINK.get(),
            ModItems.HEADPHONES_CAT_PURPLE.get(),
            ModItems.HEADPHONES_RABBIT.get()
        )) {
            CuriosRendererRegistry.register(item, CuriosHeadphoneRenderer::new);
        }
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
        ItemStack stack,
        SlotContext slot,
        PoseStack poseStack,
        RenderLayerParent<T, M> parent,
        MultiBufferSource buffers,
        int light,
        float limbSwing,
        float limbSwingAmount,
        float partialTick,
        float age,
        float headYaw,
        float headPitch
    ) {
        // Only head-bearing models give a head part to attach to, so others draw nothing.
        if (!(parent.m_7200_() instanceof HeadedModel headedModel)) {
            return;
        }

        // A headphone item in the helmet slot is already drawn there
        if (slot.entity().m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof HeadphonesItem) {
            return;
        }

        // Paired with the call at the end so the head transforms stay local to this item.
        poseStack.m_85836_();
        // Moves the pose into the head part's space, then applies the vanilla custom-head
        // placement so the item sits like a worn head item.
        headedModel.m_5585_().m_104299_(poseStack);
        CustomHeadLayer.m_174483_(poseStack, false);
        Minecraft.m_91087_().m_91291_().m_269491_(
            slot.entity(),
            stack,
            ItemDisplayContext.HEAD,
            false,
            poseStack,
            buffers,
            slot.entity().m_9236_(),
            light,
            OverlayTexture.f_118083_,
            slot.entity().m_19879_()
        );
        poseStack.m_85849_();
    }
}
