/*
 * Registers the disc writer, disc rack and music player blocks on a deferred register for the
 * customjukeboxdiscs namespace. The blocks are reached through these RegistryObject fields once
 * registration has run, and the item registrars look blocks up through them.
 */
package dev.galretor.customjukeboxdiscs.content;

import dev.galretor.customjukeboxdiscs.content.rack.DiscRackBlock;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterBlock;
import dev.galretor.customjukeboxdiscs.forge.DeferredRegister;
import dev.galretor.customjukeboxdiscs.modern.MusicPlayerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister.Blocks REGISTRAR = DeferredRegister.createBlocks("customjukeboxdiscs");
    public static final RegistryObject<Block> DISC_WRITER = REGISTRAR.registerBlock("disc_writer", DiscWriterBlock::new, BlockBehaviour.Properties.m_284310_());
    public static final RegistryObject<Block> DISC_RACK = REGISTRAR.registerBlock("disc_rack", DiscRackBlock::new, BlockBehaviour.Properties.m_284310_());
    public static final RegistryObject<Block> MUSIC_PLAYER = REGISTRAR.registerBlock("music_player", MusicPlayerBlock::new, BlockBehaviour.Properties.m_284310_());
}
