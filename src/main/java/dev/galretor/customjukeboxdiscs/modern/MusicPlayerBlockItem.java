/*
 * Item form of the music player, which can be carried as a portable device or placed as a block.
 * Using it in the main hand while sneaking toggles shoulder carry. Using it while carrying opens
 * the portable menu for the stack's identity. Other uses pass. On a successful server-side
 * placement, carrying stops, and any stack left over gets its own identity holding a copy of the
 * placed player's state.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.ModDataComponents;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class MusicPlayerBlockItem extends BlockItem implements PortablePlayerItem {
    public MusicPlayerBlockItem(Block block, Item.Properties properties) { super(block, properties.m_41487_(1)); }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Off-hand use, and plain use while neither sneaking nor carrying, pass without acting.
        if (hand != InteractionHand.MAIN_HAND || (!player.m_6144_() && !ShoulderCarry.isCarrying(player)))
            return InteractionResultHolder.m_19098_(stack);
        // Only the server toggles carry or opens the menu; the client just reports the result.
        if (player instanceof ServerPlayer serverPlayer) {
            if (player.m_6144_()) ShoulderCarry.toggle(serverPlayer);
            else ModernRuntime.open(serverPlayer, PortablePlayerItem.identity(stack), BlockPos.f_121853_, true);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    @Override public InteractionResult m_40576_(BlockPlaceContext context) {
        ItemStack stack = context.m_43722_();
        // Read before the superclass placement, which may change the stack.
        UUID previous = PortablePlayerItem.identity(stack);
        InteractionResult result = super.m_40576_(context);
        if (result.m_19077_() && context.m_43723_() instanceof ServerPlayer player) {
            ShoulderCarry.stop(player);
            // Items left in the stack get a fresh identity with a copy of the placed player's state
            if (!stack.m_41619_()) {
                UUID replacement = UUID.randomUUID();
                ModernData data = ModernData.get(player.m_20194_());
                // A JSON round trip copies the state, so the leftover item and the placed device
                // do not share one PlayerState.
                data.devices.put(replacement.toString(), PlayerState.fromJson(data.device(previous).toJson()));
                data.m_77762_();
                ModDataComponents.set(stack, ModDataComponents.PLAYER_ID, replacement.toString());
            }
        }
        return result;
    }
}
