/*
 * Boots a test game host, joins one player and checks in a single pass that the mod's
 * registrations exist. It covers three ids in three registries with their menu screens, an exact
 * count of ids in f_257033_, every network payload class, the server config file, the playback
 * toggle key, the rack renderer and the disc's variant property. It ends by placing
 * Blocks.f_50131_ and reading the range its block entity saved after one tick.
 */
package dev.galretor.customjukeboxdiscs;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.client.ClientGameEvents;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class StartTest {
    @Test
    void modLoadsAndRegistersEverything() {
        Game game = Game.start();
        game.join("Dev");
        // Each id must resolve in all three registries, and the f_256818_ entry must also have a
        // screen in MenuScreens.
        for (String id : List.of("disc_writer", "disc_rack", "music_player")) {
            ResourceLocation key = new ResourceLocation("customjukeboxdiscs", id);
            assertNotNull(BuiltInRegistries.f_256975_.m_7745_(key), id);
            assertNotNull(BuiltInRegistries.f_257049_.m_7745_(key), id);
            assertNotNull(BuiltInRegistries.f_256818_.m_7745_(key), id);
            assertTrue(MenuScreens.SCREENS.containsKey(BuiltInRegistries.f_256818_.m_7745_(key)), id);
        }
        // The count is exact, so adding or removing a mod entry in this registry means changing
        // the 11.
        assertEquals(11, BuiltInRegistries.f_257033_.m_6566_().stream().filter(id -> id.m_135827_().equals("customjukeboxdiscs")).count());
        // Each listed payload class must be registered on the channel, or sending it would fail.
        for (Class<?> payload : List.of(ModernNetwork.Command.class, ModernNetwork.Update.class, ModernNetwork.Position.class, JukeboxPlay.class,
                JukeboxStop.class, JukeboxSettings.class, PlaybackPreference.class, TrackRequest.class, TrackUnavailable.class, LibraryShareRequest.class,
                LibraryPageRequest.class, LibraryWriteRequest.class, UploadStart.class, UploadChunk.class, UrlImport.class, TrackChunk.class,
                WriterStatus.class, LibraryPage.class))
            assertTrue(PacketDistributor.CHANNEL.isRegistered(payload), payload.getName());
        assertTrue(Files.exists(game.dir().resolve("config/customjukeboxdiscs-server.properties")));
        assertTrue(KeyMapping.registered.contains(ClientGameEvents.TOGGLE_PLAYBACK));
        assertTrue(Minecraft.blockEntityRenderers.containsKey(ModBlockEntities.DISC_RACK.get()));
        assertNotNull(ItemProperties.get(ModItems.PROGRAMMED_DISC.get(), new ResourceLocation("customjukeboxdiscs", "variant")));
        // The jukebox mixin applies: its save hook writes the range its tick hook computed.
        Level level = game.server().m_129783_();
        BlockPos pos = new BlockPos(3, 64, 3);
        level.m_46597_(pos, Blocks.f_50131_.m_49966_());
        // One tick lets the block entity run its tick hook before its data is saved.
        game.tick(1);
        // Expects 64 for a lone jukebox with nothing placed around it.
        assertEquals(64, level.m_7702_(pos).m_187480_().m_128451_("CustomJukeboxRange"));
        game.stop();
    }
}
