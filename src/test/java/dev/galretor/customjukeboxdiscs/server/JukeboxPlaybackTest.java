package dev.galretor.customjukeboxdiscs.server;

import static dev.galretor.customjukeboxdiscs.server.WriterLibraryTest.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class JukeboxPlaybackTest {
    static final BlockPos AT = new BlockPos(0, 64, 0);
    static final PlaybackAnchor ANCHOR = PlaybackAnchor.atBlock(AT);

    static ItemStack disc(TrackReference track, int volume) {
        ItemStack disc = new ItemStack(ModItems.PROGRAMMED_DISC.get());
        ModDataComponents.set(disc, ModDataComponents.TRACK_REFERENCE, track);
        ModDataComponents.set(disc, ModDataComponents.DISC_VOLUME, volume);
        return disc;
    }

    @Test
    void jukeboxPlaysToPlayersInRangeUntilTheTrackEnds() throws Exception {
        Game game = Game.start();
        ServerPlayer near = game.join("Near"), far = game.join("Far");
        near.m_6034_(3, 64, 0);
        far.m_6034_(100, 64, 0);
        ServerLevel level = game.server().m_129783_();
        byte[] data = tone();
        TrackReference track = ServerRuntime.catalog().add(new TrackReference(hash(data), "Tone", 1000), far.m_20148_(), data).reference();
        level.m_46597_(AT, Blocks.f_50131_.m_49966_());
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity) level.m_7702_(AT);
        jukebox.m_6836_(0, disc(track, 80));
        game.tick(1);
        assertEquals(List.of(new JukeboxPlay(ANCHOR, track, 0)), got(near, JukeboxPlay.class));
        assertEquals(List.of(new JukeboxSettings(ANCHOR, 64, 80)), got(near, JukeboxSettings.class));
        assertTrue(got(far, JukeboxPlay.class).isEmpty());
        // The client fetched the track it was told to play.
        game.tick(1);
        assertFalse(got(near, TrackChunk.class).isEmpty());
        // Redstone widens the range to 15 x 16 blocks: the far player joins mid-track.
        level.signals.put(AT, 15);
        game.tick(1);
        assertEquals(new JukeboxSettings(ANCHOR, 240, 80), got(near, JukeboxSettings.class).get(1));
        assertTrue(got(far, JukeboxPlay.class).get(0).elapsedMillis() >= 100);
        level.signals.remove(AT);
        game.tick(1);
        assertEquals(List.of(new JukeboxStop(ANCHOR)), got(far, JukeboxStop.class));
        assertTrue(got(near, JukeboxStop.class).isEmpty());
        game.tick(20);
        assertEquals(List.of(new JukeboxStop(ANCHOR)), got(near, JukeboxStop.class));
    }

    @Test
    void ejectPlaybackOffAndMissingTracksStopOrRefuse() {
        Game game = Game.start();
        ServerPlayer near = game.join("Near");
        near.m_6034_(2, 64, 0);
        ServerLevel level = game.server().m_129783_();
        TrackReference missing = new TrackReference("c".repeat(64), "Gone", 60000);
        level.m_46597_(AT, Blocks.f_50131_.m_49966_());
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity) level.m_7702_(AT);
        jukebox.m_6836_(0, disc(missing, 100));
        game.tick(2);
        assertEquals(List.of(new TrackUnavailable(missing.sha256())), got(near, TrackUnavailable.class));
        PacketDistributor.sendToServer(new PlaybackPreference(false));
        game.tick(2);
        assertEquals(1, got(near, JukeboxStop.class).size());
        PacketDistributor.sendToServer(new PlaybackPreference(true));
        game.tick(2);
        assertEquals(2, got(near, JukeboxPlay.class).size());
        jukebox.popOutRecord();
        assertEquals(2, got(near, JukeboxStop.class).size());
    }
}
