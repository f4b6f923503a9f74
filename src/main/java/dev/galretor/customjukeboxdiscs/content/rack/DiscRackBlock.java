/*
 * Implements a rack block that holds up to nine discs in a three-by-three grid on its front face,
 * storing them in a DiscRackBlockEntity. A right-click first tries to put the held disc into the
 * slot under the cursor. If that does not happen, it tries to take the disc out of that slot, and
 * otherwise opens the rack's menu. Sneaking skips both slot actions. hitSlot picks the slot by
 * turning the hit point into block-local coordinates for RackSlots.slotAt. Replacing the block
 * with a different one drops every stored disc, and the block reports a signal level from how many
 * slots are filled.
 */
package dev.galretor.customjukeboxdiscs.content.rack;

import dev.galretor.customjukeboxdiscs.content.ModItems;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class DiscRackBlock extends BaseEntityBlock {
    public DiscRackBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Registers NORTH as the default facing; the placement method below sets the real
        // direction.
        m_49959_(f_49792_.m_61090_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    /**
     * Both blank and programmed discs count; the insert path and the block entity's placement
     * check share this test.
     */
    public static boolean isDisc(ItemStack stack) {
        return stack.m_150930_(ModItems.PROGRAMMED_DISC.get()) || stack.m_150930_(ModItems.BLANK_DISC.get());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HorizontalDirectionalBlock.f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The block faces opposite the placer's horizontal direction, so its front points back at
        // the player; the front is the only face slotAt maps to a slot.
        return m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DiscRackBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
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
        // useItemOn returns PASS unless it placed a disc, so any other result ends the interaction
        // here.
        InteractionResult inserted = useItemOn(player.m_21120_(hand), state, level, pos, player, hand, hit);
        if (inserted != InteractionResult.PASS) {
            return inserted;
        }
        if (!(level.m_7702_(pos) instanceof DiscRackBlockEntity rack)) {
            return InteractionResult.PASS;
        }

        // Sneaking forces an empty slot, so the click skips removal and falls through to opening
        // the menu.
        OptionalInt hitSlot = player.m_36341_() ? OptionalInt.empty() : hitSlot(state, pos, hit);
        if (hitSlot.isPresent() && !rack.m_8020_(hitSlot.getAsInt()).m_41619_()) {
            // Only the server changes the inventory and plays the sound; both sides still return
            // the sided success result, so each treats the click as consumed.
            if (!level.f_46443_) {
                ItemStack removed = rack.m_7407_(hitSlot.getAsInt(), 1);
                // The removed disc goes into the player's inventory if it fits, and is dropped at
                // the player otherwise.
                if (!player.m_150109_().m_36054_(removed)) {
                    player.m_36176_(removed, false);
                }
                level.m_5594_(null, pos, SoundEvents.f_11713_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Reached on a sneaking click, a hit off the front face, or an empty slot clicked without
        // a disc; the server opens the menu, and NetworkHooks sends the block position to the
        // client.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            MenuProvider provider = state.m_60750_(level, pos);
            if (provider != null) {
                NetworkHooks.openScreen(serverPlayer, provider, pos);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private InteractionResult useItemOn(
            ItemStack held,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit) {
        // Sneaking, or holding anything that is not a disc, leaves the click to the removal and
        // menu paths in the caller.
        if (player.m_36341_() || !isDisc(held)) {
            return InteractionResult.PASS;
        }
        if (!(level.m_7702_(pos) instanceof DiscRackBlockEntity rack)) {
            return InteractionResult.PASS;
        }
        OptionalInt slot = hitSlot(state, pos, hit);
        // Returns PASS when the hit is off the front face or the slot is taken, so a click on an
        // occupied slot falls through to removal.
        if (slot.isEmpty() || !rack.m_8020_(slot.getAsInt()).m_41619_()) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            // Splitting one disc off the held stack shrinks the player's stack. Setting the slot
            // marks the rack changed, which sends the update to clients.
            rack.m_6836_(slot.getAsInt(), held.m_41620_(1));
            level.m_5594_(null, pos, SoundEvents.f_11714_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private static OptionalInt hitSlot(BlockState state, BlockPos pos, BlockHitResult hit) {
        // Subtracting the block's corner from the world hit point gives coordinates from 0 to 1 in
        // each axis. For example, a NORTH-facing rack hit on its north face at local x 0.2, y 0.9
        // gives along 0.8, which is column 2, and row 0, so the slot is 2.
        Vec3 localHit = hit.m_82450_().m_82492_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        return RackSlots.slotAt(state.m_61143_(HorizontalDirectionalBlock.f_54117_), hit.m_82434_(), localHit);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // State changes within the same block, such as a new facing, keep the contents; only
        // replacement by another block drops them.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof DiscRackBlockEntity rack) {
            for (int slot = 0; slot < rack.m_6643_(); slot++) {
                Block.m_49840_(level, pos, rack.m_8020_(slot));
            }
            // Clearing the slots after the drops means the dropped stacks are no longer held by
            // the rack.
            rack.m_6211_();
        }
        // The parent call runs last because it removes the block entity that the drop loop reads.
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // Turns on the signal level computed below.
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        if (!(level.m_7702_(pos) instanceof DiscRackBlockEntity rack)) {
            return 0;
        }
        int filled = 0;
        for (int slot = 0; slot < rack.m_6643_(); slot++) {
            if (!rack.m_8020_(slot).m_41619_()) {
                filled++;
            }
        }
        // Integer division scales the filled count to 0 to 15, and any disc gives at least 1. With
        // nine slots, 1 disc gives 1, 4 give 6 and 9 give 15.
        return filled == 0 ? 0 : Math.max(1, filled * 15 / rack.m_6643_());
    }
}
