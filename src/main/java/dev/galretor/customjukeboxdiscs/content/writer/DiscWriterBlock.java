/*
 * Defines the disc writer block: a facing block whose block entity holds one disc and whose only
 * interaction opens the writer's menu on the server. Placement turns its front toward the player.
 * Replacing it with a different block drops the held disc before the block entity is removed.
 */
package dev.galretor.customjukeboxdiscs.content.writer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public final class DiscWriterBlock extends BaseEntityBlock {
    /**
     * Public alias for the shared horizontal facing property, so code outside the block can read
     * the writer's direction.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DiscWriterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DiscWriterBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The block faces opposite the placer's horizontal direction, so its front points back at
        // the player.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops the disc only when a different block replaces this one, as the rack does.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof DiscWriterBlockEntity writer) {
            // Slot 0 is the writer's only slot; the parent call below then removes the block
            // entity.
            Block.m_49840_(level, pos, writer.m_8020_(0));
            writer.m_6211_();
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit) {
        // Every click, with or without a held item, opens the menu on the server. NetworkHooks
        // sends the block position, which DiscWriterMenu's buffer constructor reads back on the
        // client.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            MenuProvider provider = state.m_60750_(level, pos);
            if (provider != null) {
                NetworkHooks.openScreen(serverPlayer, provider, pos);
            }
        }
        // Both sides report the click as consumed, so the held item's own use does not follow.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
