/*
 * Registers three block entity types under the customjukeboxdiscs namespace. Each is built from
 * its block entity constructor and bound to the one matching block from ModBlocks.
 */
package dev.galretor.customjukeboxdiscs.content;

import dev.galretor.customjukeboxdiscs.content.rack.DiscRackBlockEntity;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterBlockEntity;
import dev.galretor.customjukeboxdiscs.forge.DeferredRegister;
import dev.galretor.customjukeboxdiscs.modern.PlayerBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRAR =
            DeferredRegister.create(Registries.f_256922_, "customjukeboxdiscs");
    /**
     * The supplier reads ModBlocks.DISC_WRITER.get() only when the registrar invokes it, so the
     * block must already be registered by then; the two entries below follow the same rule.
     */
    public static final RegistryObject<BlockEntityType<DiscWriterBlockEntity>> DISC_WRITER = REGISTRAR.register(
            "disc_writer", () -> BlockEntityType.Builder.m_155273_(DiscWriterBlockEntity::new, new Block[]{ModBlocks.DISC_WRITER.get()})
                    .m_58966_(null));
    public static final RegistryObject<BlockEntityType<DiscRackBlockEntity>> DISC_RACK = REGISTRAR.register(
            "disc_rack", () -> BlockEntityType.Builder.m_155273_(DiscRackBlockEntity::new, new Block[]{ModBlocks.DISC_RACK.get()})
                    .m_58966_(null));
    public static final RegistryObject<BlockEntityType<PlayerBlockEntity>> MUSIC_PLAYER = REGISTRAR.register(
            "music_player", () -> BlockEntityType.Builder.m_155273_(PlayerBlockEntity::new, new Block[]{ModBlocks.MUSIC_PLAYER.get()})
                    .m_58966_(null));

    /**
     * Holds only static registrations, so it is never instantiated.
     */
    private ModBlockEntities() {
    }
}
