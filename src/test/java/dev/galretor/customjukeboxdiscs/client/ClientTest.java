/*
 * Drives a test client and server together. Each test starts a game with the tone stored in the
 * catalog under its SHA-256 hex, optionally places a block at AT, and measures what the client's
 * SoundManager pulled over a number of ticks. Helpers slice the recorded pulls per call, so each
 * measurement covers only its own ticks. The cases are distance gain and range cutoff, the music
 * player screen, waiting for bytes and starting at an offset, the toggle key, headphones making a
 * portable private, and rack rendering.
 */
package dev.galretor.customjukeboxdiscs.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.audio.PlaybackSettings;
import dev.galretor.customjukeboxdiscs.client.transfer.ClientUploadManager;
import dev.galretor.customjukeboxdiscs.config.ClientConfig;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.modern.*;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;
import java.security.MessageDigest;
import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;
import top.theillusivec4.curios.api.CuriosApi;

@ExtendWith(InGame.class)
class ClientTest {
    static final BlockPos AT = new BlockPos(0, 64, 0);
    /**
     * Block anchor matching a jukebox at AT, used when play messages are fed straight to the
     * client.
     */
    static final PlaybackAnchor ANCHOR = PlaybackAnchor.atBlock(AT);
    /**
     * A singleton whose onPlay is called as if a JukeboxPlay had arrived.
     */
    final ClientUploadManager client = ClientUploadManager.INSTANCE;
    Game game;
    ServerPlayer player;
    SoundManager sounds;
    TrackReference track;

    // A game with the test tone in the library and block (if any) at AT.
    void start(BlockState block) throws Exception {
        game = Game.start(); player = game.join("Dev"); sounds = game.client().m_91106_();
        byte[] data = getClass().getResourceAsStream("/tone.ogg").readAllBytes();
        // HexFormat gives lower-case hex like the server's Guava digest, so the key matches what
        // an upload of the same bytes would use; the title Tone and the 1000 ms are set here, not
        // read from the file.
        track = ServerRuntime.catalog().add(new TrackReference(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data)), "Tone", 1000), player.m_20148_(), data).reference();
        if (block != null) game.server().m_129783_().m_46597_(AT, block);
    }

    /**
     * Notes the pull count before ticking and returns a copy of only the new pulls.
     */
    List<SoundManager.Pull> heard(int ticks) { int from = sounds.played().size(); game.tick(ticks); return List.copyOf(sounds.played().subList(from, sounds.played().size())); }

    int bytes(int ticks) { return heard(ticks).stream().mapToInt(SoundManager.Pull::bytes).sum(); }

    /**
     * Uses the last pull, so it throws if nothing played during those ticks.
     */
    float volume(int ticks) { List<SoundManager.Pull> pulls = heard(ticks); return pulls.get(pulls.size() - 1).volume(); }

    boolean hud() { return game.client().drawn().contains("Headphones on"); }

    /**
     * Right-clicks the top face at the centre of the block at AT.
     */
    void use() { player.useItemOn(new BlockHitResult(Vec3.m_82512_(AT), Direction.UP, AT, false)); }

    /**
     * Two ticks let the key press reach the server before its mute state is checked.
     */
    void toggle(boolean enabled) { ClientGameEvents.TOGGLE_PLAYBACK.press(); game.tick(2); assertEquals(enabled, ServerRuntime.playbackEnabled(player)); }

    @Test
    void jukeboxIsHeardByDistanceAndNotBeyondRange() throws Exception {
        start(Blocks.f_50131_.m_49966_());
        // 8 blocks east of the jukebox centre (0.5, 64.5, 0.5), inside the 64 range the gain call
        // uses.
        player.m_6034_(8.5, 64.5, 0.5);
        ItemStack disc = new ItemStack(ModItems.PROGRAMMED_DISC.get());
        ModDataComponents.set(disc, ModDataComponents.TRACK_REFERENCE, track); ModDataComponents.set(disc, ModDataComponents.DISC_VOLUME, 80);
        player.m_21008_(InteractionHand.MAIN_HAND, disc); use();
        // Disc volume 80 becomes the 0.8 factor passed with distance 8.
        assertEquals(PlaybackSettings.gain(0.8F, 8, 64), volume(4), 1e-4);
        // A peak above 1000 shows the last pull carried audible sound.
        assertTrue(sounds.played().get(sounds.played().size() - 1).peak() > 1000);
        // At 70 blocks the player is past range 64; the two ticks let the stop arrive before
        // measuring.
        player.m_6034_(70.5, 64.5, 0.5); game.tick(2);
        assertTrue(heard(2).isEmpty());
    }

    @Test
    void musicPlayerScreenReachesTheServerAndIsHeard() throws Exception {
        start(ModBlocks.MUSIC_PLAYER.get().m_49966_());
        // Three ticks let the server open the menu and the client show its screen.
        player.m_6034_(2.5, 64, 0.5); use(); game.tick(3);
        Screen screen = game.client().f_91080_;
        assertTrue(screen.click("Tone"));
        assertEquals(PlaybackSettings.gain(0.75F, 2, 64), volume(4), 1e-3);
        assertNotNull(screen.button("Pause"));
    }

    @Test
    void playbackWaitsForBytesStartsAtTheOffsetAndTheToggleKeyStopsIt() throws Exception {
        start(null);
        player.m_6034_(0.5, 64.5, 0.5);
        // The client does not hold the bytes yet, so nothing plays until they arrive.
        client.onPlay(new JukeboxPlay(ANCHOR, track, 0));
        assertTrue(sounds.played().isEmpty());
        int whole = bytes(30); assertTrue(whole > 0);
        // The bytes are now at hand, so a play starts at once, 500 ms (4000 mono samples) in.
        client.onPlay(new JukeboxPlay(ANCHOR, track, 500));
        // Two bytes per sample: skipping 4000 samples plays 8000 bytes fewer, within 2.
        assertEquals(whole - 8000, bytes(30), 2);
        client.onPlay(new JukeboxPlay(ANCHOR, track, 0));
        // Restarts from 0, then muting must leave no bytes played afterwards.
        toggle(false);
        assertEquals(0, bytes(2));
        // Turns playback back on and checks that the server agrees.
        toggle(true);
    }

    @Test
    void headphonesShowTheIndicatorAndOnlyTheWearerHearsThePortable() throws Exception {
        start(null); ServerPlayer bob = game.join("Bob");
        ClientConfig.INSTANCE.setHeadphoneIndicator(true);
        ItemStack portable = new ItemStack(ModItems.MUSIC_PLAYER.get());
        // With the portable in the inventory but not started, the indicator stays hidden.
        player.m_150109_().m_6836_(3, portable); game.tick(2);
        assertFalse(hud());
        // Starts the portable's device on the track at position 0 through server data keyed by the
        // item's identity.
        ModernData.get(game.server()).device(PortablePlayerItem.identity(portable)).start(List.of(track.sha256()), 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HEADPHONES_RABBIT.get())); player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(0.75F, volume(4), 1e-4);
        // With headphones on, the indicator shows and Bob receives no JukeboxPlay.
        assertTrue(hud() && bob.received.stream().noneMatch(JukeboxPlay.class::isInstance));
        ClientConfig.INSTANCE.setHeadphoneIndicator(false); game.tick(1);
        assertFalse(hud());
        // Putting ItemStack.f_41583_ in the HEAD slot ends the private mode, so Bob then receives
        // a JukeboxPlay.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_); game.tick(2);
        assertTrue(bob.received.stream().anyMatch(JukeboxPlay.class::isInstance));
    }

    @Test
    void curiosHeadphonesMakeThePortablePrivateAndAreDrawnOnTheHead() throws Exception {
        start(null); ServerPlayer bob = game.join("Bob");
        ItemStack portable = new ItemStack(ModItems.MUSIC_PLAYER.get());
        player.m_150109_().m_6836_(3, portable);
        ModernData.get(game.server()).device(PortablePlayerItem.identity(portable)).start(List.of(track.sha256()), 0);
        // The headphones are put in the Curios head map under the player's m_19879_ value and
        // cleared after three ticks.
        CuriosApi.head.put(player.m_19879_(), new ItemStack(ModItems.HEADPHONES_CAT_PINK.get()));
        game.tick(3); CuriosApi.head.clear();
        assertTrue(bob.received.stream().noneMatch(JukeboxPlay.class::isInstance));
        assertTrue(player.received.stream().anyMatch(JukeboxPlay.class::isInstance));
        // Some item must have been drawn with the HEAD display context.
        assertTrue(game.client().m_91291_().drawn.stream().anyMatch(d -> d.context() == ItemDisplayContext.HEAD));
    }

    @Test
    void rackRendererDrawsDiscsAtTheirSlots() throws Exception {
        start(ModBlocks.DISC_RACK.get().m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.EAST));
        Container rack = (Container) game.server().m_129783_().m_7702_(AT);
        // Fills slots 0 and 5 directly on the server; two ticks let the client see them.
        rack.m_6836_(0, new ItemStack(ModItems.BLANK_DISC.get())); rack.m_6836_(5, new ItemStack(ModItems.PROGRAMMED_DISC.get())); rack.m_6596_();
        game.tick(2);
        var drawn = game.client().m_91291_().drawn.stream().filter(d -> d.context() == ItemDisplayContext.FIXED).toList();
        // Only the two filled slots are drawn as FIXED items.
        assertEquals(2, drawn.size());
        // Facing east, the viewer's left is south (+z): slot 0 is top left, slot 5 middle right.
        assertTrue(drawn.get(0).pose().getTranslation(new Vector3f()).equals(new Vector3f(0.9F, 5 / 6F, 5 / 6F), 1e-4F));
        assertTrue(drawn.get(1).pose().getTranslation(new Vector3f()).equals(new Vector3f(0.9F, 0.5F, 1 / 6F), 1e-4F));
    }
}
