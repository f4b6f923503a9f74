/*
 * Holds a placed music player's device id, saves it under PlayerId, and forwards each server tick
 * to ModernRuntime.touch.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A placed music player; its device id names its state in ModernData. */
public final class PlayerBlockEntity extends BlockEntity {
    /**
     * A fresh random id stands until placement calls setId or a saved tag is loaded. setId marks
     * the entity changed so the new id gets saved.
     */
    private UUID id=UUID.randomUUID();
    public PlayerBlockEntity(BlockPos pos, BlockState state){super(ModBlockEntities.MUSIC_PLAYER.get(),pos,state);}
    public UUID id(){return id;}
    public void setId(UUID id){this.id=id;m_6596_();}
    public static void tick(Level level, BlockPos pos, BlockState state, PlayerBlockEntity device){ModernRuntime.touch(device);}
    @Override protected void m_183515_(CompoundTag tag){super.m_183515_(tag);tag.m_128362_("PlayerId",id);}
    /**
     * A tag without PlayerId keeps the current id rather than clearing it.
     */
    @Override public void m_142466_(CompoundTag tag){super.m_142466_(tag);if(tag.m_128403_("PlayerId"))id=tag.m_128342_("PlayerId");}
}
