/*
 * Draws each non-empty slot of a disc rack as a small item in the FIXED display context. For each
 * slot it pushes the pose, moves to the block centre and turns by the block's facing. It then
 * shifts to the slot's cell from RackSlots, scales to 0.28 and pops, so one slot's transform never
 * carries into the next.
 */
package dev.galretor.customjukeboxdiscs.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.galretor.customjukeboxdiscs.content.rack.DiscRackBlockEntity;
import dev.galretor.customjukeboxdiscs.content.rack.RackSlots;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

public final class DiscRackRenderer implements BlockEntityRenderer<DiscRackBlockEntity> {
    private final ItemRenderer items;

    public DiscRackRenderer(BlockEntityRendererProvider.Context context) {
        this.items = context.m_234447_();
    }

    @Override
    public void m_6922_(DiscRackBlockEntity rack, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Turns the north-facing layout to the rack's facing: column 0 stays on the viewer's left.
        float turn = 180 - rack.m_58900_().m_61143_(HorizontalDirectionalBlock.f_54117_).m_122435_();
        for (int slot = 0; slot < RackSlots.SIZE; slot++) {
            ItemStack disc = rack.m_8020_(slot);
            if (disc.m_41619_()) continue;
            pose.m_85836_();
            pose.m_252880_(0.5F, 0.5F, 0.5F);
            pose.m_252781_(Axis.f_252436_.m_252977_(turn));
            // Seen from the north, the viewer's left is +x and the top row is highest.
            pose.m_252880_(0.5F - (RackSlots.column(slot) + 0.5F) / RackSlots.COLUMNS, 0.5F - (RackSlots.row(slot) + 0.5F) / RackSlots.ROWS, -0.4F);
            pose.m_85841_(0.28F, 0.28F, 0.28F);
            items.m_269128_(disc, ItemDisplayContext.FIXED, light, overlay, pose, buffers, rack.m_58904_(), slot);
            pose.m_85849_();
        }
    }
}
