/*
 * Places, opens and breaks the music player block. A placed block takes its device id from the
 * item. A right-click on the server opens the player view for that id. Breaking the block drops a
 * new item carrying the id and suspends the device in ModernRuntime.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Takes its device id from the placed item and gives it back in the dropped item. */
public final class MusicPlayerBlock extends BaseEntityBlock {
    public MusicPlayerBlock(BlockBehaviour.Properties properties){super(properties);}
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state){return new PlayerBlockEntity(pos,state);}
    /**
     * Returns MODEL because BaseEntityBlock would otherwise render nothing for this block.
     */
    @Override public RenderShape m_7514_(BlockState state){return RenderShape.MODEL;}
    /**
     * Only the server ticks the block entity; the client gets a null ticker.
     */
    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type){return level.f_46443_?null:m_152132_(type,ModBlockEntities.MUSIC_PLAYER.get(),PlayerBlockEntity::tick);}
    /**
     * identity also writes a fresh id onto a stack that had none, so even an unmarked item yields
     * a lasting device id.
     */
    @Override public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack){if(!level.f_46443_&&level.m_7702_(pos) instanceof PlayerBlockEntity device)device.setId(PortablePlayerItem.identity(stack));}
    @Override @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit){
        if(player instanceof ServerPlayer serverPlayer&&level.m_7702_(pos) instanceof PlayerBlockEntity device)ModernRuntime.open(serverPlayer,device.id(),pos,false);
        // Reports success on the client and consume on the server, whether or not a menu opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }
    @Override @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved){
        // Runs only when the block becomes a different block, not on a mere state change. It runs
        // before super, while the block entity still exists to supply the id.
        if(!state.m_60713_(newState.m_60734_())&&!level.f_46443_&&level.m_7702_(pos) instanceof PlayerBlockEntity device){ItemStack stack=new ItemStack(ModItems.MUSIC_PLAYER.get());ModDataComponents.set(stack,ModDataComponents.PLAYER_ID,device.id().toString());Block.m_49840_(level,pos,stack);ModernRuntime.suspend(device.id());}
        super.m_6810_(state,level,pos,newState,moved);
    }
}
