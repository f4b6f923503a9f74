/*
 * Follows server-side playback of programmed discs from a placed jukebox, a StorageJukebox tied to
 * an entity, and a jukebox stored on a contraption, by reading the Play, Settings, Stop and
 * Position payloads each player receives. disc builds the stack every case plays, carrying a track
 * reference and a volume. LOOP is a 500 ms track that is never added to the catalog. Elapsed times
 * here advance 50 ms per tick: 50 after one backpack tick, and 200 for a tick count of 4.
 */
package dev.galretor.customjukeboxdiscs.server;

import static dev.galretor.customjukeboxdiscs.server.WriterLibraryTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class JukeboxPlaybackTest {
    static final BlockPos AT = new BlockPos(0, 64, 0);
    static final PlaybackAnchor ANCHOR = PlaybackAnchor.atBlock(AT);
    static final TrackReference LOOP = new TrackReference("d".repeat(64), "Loop", 500);

    static ItemStack disc(TrackReference track, int volume) {
        ItemStack disc = new ItemStack(ModItems.PROGRAMMED_DISC.get());
        ModDataComponents.set(disc, ModDataComponents.TRACK_REFERENCE, track);
        ModDataComponents.set(disc, ModDataComponents.DISC_VOLUME, volume);
        return disc;
    }

    @Test
    void jukeboxPlaysInRangeUntilTheTrackEndsOrTheDiscIsEjected() throws Exception {
        Game game = Game.start();
        ServerPlayer near = game.join("Near"), far = game.join("Far");
        near.m_6034_(3, 64, 0);
        far.m_6034_(100, 64, 0);
        ServerLevel level = game.server().m_129783_();
        byte[] data = tone();
        // Far uploads the track, so it is in the catalog, but at first only Near is inside the
        // default range of 64.
        TrackReference track = ServerRuntime.catalog().add(new TrackReference(hash(data), "Tone", 1000), far.m_20148_(), data).reference();
        level.m_46597_(AT, Blocks.f_50131_.m_49966_());
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity) level.m_7702_(AT);
        jukebox.m_6836_(0, disc(track, 80));
        game.tick(2);
        // Near receives the play from 0 ms and settings of range 64 with the disc's volume, 80.
        // Far, at x 100, receives nothing.
        assertEquals(List.of(new JukeboxPlay(ANCHOR, track, 0)), got(near, JukeboxPlay.class));
        assertEquals(List.of(new JukeboxSettings(ANCHOR, 64, 80)), got(near, JukeboxSettings.class));
        assertTrue(got(far, JukeboxPlay.class).isEmpty());
        // Redstone widens the range to 15 x 16: the far player joins mid-track, then leaves range.
        level.signals.put(AT, 15);
        game.tick(1);
        // Signal 15 gives a range of 15 × 16 = 240, which now covers Far at x 100. Far's play
        // starts 100 ms in rather than from the beginning.
        assertEquals(new JukeboxSettings(ANCHOR, 240, 80), got(near, JukeboxSettings.class).get(1));
        assertEquals(100, got(far, JukeboxPlay.class).get(0).elapsedMillis());
        level.signals.remove(AT);
        // Without the signal the range falls back to 64, and only Far is sent a stop. Near's stop
        // arrives when the 1000 ms track ends within the next 20 ticks.
        game.tick(1);
        assertEquals(List.of(new JukeboxStop(ANCHOR)), got(far, JukeboxStop.class));
        game.tick(20);
        assertEquals(List.of(new JukeboxStop(ANCHOR)), got(near, JukeboxStop.class));
        // A track the server lacks, then the disc ejected.
        jukebox.m_6836_(0, disc(LOOP, 100));
        game.tick(2);
        // LOOP is not in the catalog, so Near gets TrackUnavailable with its hash. Ejecting the
        // disc then sends Near its second stop.
        assertEquals(List.of(new TrackUnavailable(LOOP.sha256())), got(near, TrackUnavailable.class));
        jukebox.popOutRecord();
        assertEquals(2, got(near, JukeboxStop.class).size());
        // Muted when leaving, on again next session, as on the client.
        ServerRuntime.setPlaybackEnabled(far, false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(far));
        assertTrue(ServerRuntime.playbackEnabled(far));
    }

    @Test
    void backpackPlaysUntilStoppedOrFinished() {
        Game game = Game.start();
        ServerPlayer wearer = game.join("Wearer");
        ServerLevel level = game.server().m_129783_();
        StorageJukebox backpack = new StorageJukebox();
        backpack.play(level, wearer.m_20182_(), wearer.m_19879_(), disc(LOOP, 100));
        game.tick(1);
        PlaybackAnchor anchor = PlaybackAnchor.onEntity(wearer.m_19879_());
        // One tick in, the wearer hears LOOP at 50 ms, anchored to its own entity id rather than
        // to a block.
        assertEquals(List.of(new JukeboxPlay(anchor, LOOP, 50)), got(wearer, JukeboxPlay.class));
        backpack.stop(level, wearer.m_20182_());
        assertEquals(List.of(new JukeboxStop(anchor)), got(wearer, JukeboxStop.class));
        backpack.play(level, wearer.m_20182_(), wearer.m_19879_(), disc(LOOP, 100));
        // Eleven ticks make 550 ms, past LOOP's 500, so the track ends on its own and a second
        // stop arrives.
        game.tick(11);
        assertEquals(2, got(wearer, JukeboxStop.class).size());
    }

    @Test
    void jukeboxOnAContraptionPlaysWhereItIsUntilItIsGone() {
        Game game = Game.start();
        ServerPlayer near = game.join("Near");
        AbstractContraptionEntity train = new AbstractContraptionEntity(game.server().m_129783_());
        game.server().m_129783_().m_7967_(train);
        CompoundTag jukebox = new CompoundTag();
        // The jukebox's stored data says it is playing, holds the disc and has a tick count of 4,
        // which the play reports as 200 ms.
        jukebox.m_128379_("IsPlaying", true);
        jukebox.m_128365_("RecordItem", disc(LOOP, 100).m_41739_(new CompoundTag()));
        jukebox.m_128356_("TickCount", 4);
        train.getContraption().getBlocks().put(BlockPos.f_121853_, new StructureBlockInfo(BlockPos.f_121853_, Blocks.f_50131_.m_49966_(), jukebox));
        game.tick(1);
        JukeboxPlay play = got(near, JukeboxPlay.class).get(0);
        assertEquals(200, play.elapsedMillis());
        train.m_6034_(20, 0, 0);
        game.tick(1);
        List<ModernNetwork.Position> moves = got(near, ModernNetwork.Position.class);
        // After the contraption moves to x 20, the last position sent is 20.5, the centre of the
        // carried block at offset 0.
        assertEquals(20.5, moves.get(moves.size() - 1).pose().x());
        train.m_146870_();
        // Once the contraption entity is removed, the play's anchor gets a stop within two ticks.
        game.tick(2);
        assertEquals(List.of(new JukeboxStop(play.anchor())), got(near, JukeboxStop.class));
    }
}
