/*
 * Exercises the music player's command protocol, the portable item's shoulder carry and the
 * PlayerState queue rules. Commands go from the client's open menu through send, and each answer
 * is read from the newest Update view, parsed as JSON. Persistent results are checked in
 * ModernData after a server restart. The queue test works on PlayerState alone, with no game
 * running.
 */
package dev.galretor.customjukeboxdiscs.modern;

import static dev.galretor.customjukeboxdiscs.content.ContentTest.*;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.client.ShoulderVisuals;
import dev.galretor.customjukeboxdiscs.content.ModItems;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class MusicPlayerTest {
    /**
     * Registers a one-byte track owned by the given player, whose hash is the letter repeated 64
     * times. It returns that hash, which later commands use as the track id.
     */
    static String track(ServerPlayer uploader, String letter, String title, long millis) { return ServerRuntime.catalog().add(new TrackReference(letter.repeat(64), title, millis), uploader.m_20148_(), new byte[] {1}).reference().sha256(); }
    static <T> List<T> got(ServerPlayer player, Class<T> type) { return player.received.stream().filter(type::isInstance).map(type::cast).toList(); }

    /**
     * Three ticks, each followed by a 150 ms wall-clock pause, before checks that read client-side
     * visuals.
     */
    static void frames(Game game) throws Exception { for (int frame = 0; frame < 3; frame++) { game.tick(1); Thread.sleep(150); } }

    // Sends a command from the open screen; returns the named values of the newest view.
    static String send(String action, String text, int value, String... keys) {
        Game game = Game.current();
        // The command targets the container id of the client's open menu, so a music player menu
        // must be open. The two ticks let the server answer.
        PacketDistributor.sendToServer(new ModernNetwork.Command(game.client().f_91074_.f_36096_.f_38840_, action, text, value)); game.tick(2);
        List<ModernNetwork.Update> updates = got(game.player(), ModernNetwork.Update.class);
        JsonObject view = JsonParser.parseString(updates.get(updates.size() - 1).json()).getAsJsonObject();
        // Only the newest Update counts, and the call throws if none has arrived. "rows" gives the
        // list of row titles, "state.x" reads x from the state object, and any other key reads a
        // top-level member. Values stay in JSON form, so strings keep their quotes: keys "title"
        // and "state.playing" give ["Beta", true], and no keys give "[]".
        return Arrays.stream(keys).map(key -> key.equals("rows") ? view.getAsJsonArray("rows").asList().stream().map(row -> row.getAsJsonObject().get("title").getAsString()).toList().toString()
                : (key.startsWith("state.") ? view.getAsJsonObject("state").get(key.substring(6)) : view.get(key)).toString()).toList().toString();
    }

    @Test
    void everyCommandComesBackInTheViewAndSurvivesARestart() {
        Game game = Game.start(); ServerPlayer dev = join(game, "Dev");
        String alpha = track(dev, "a", "Alpha", 60000), beta = track(dev, "b", "Beta", 1000);
        dev.m_21008_(MAIN_HAND, new ItemStack(ModItems.MUSIC_PLAYER.get()));
        dev.useItemOn(click(UP, 0.5, 0, 0.5)); dev.useItemOn(click(UP, 0.5, 1, 0.5));
        UUID device = ((PlayerMenu) dev.f_36096_).device;
        game.tick(2); // lets the screen's first "refresh" through: one command per tick
        assertEquals("[\"Mix\"]", send("create", "Mix", 0, "list"));
        // A second list with an existing name is refused with a message instead of being created.
        assertEquals("[\"Enter a unique name (up to 32 playlists).\"]", send("create", "Mix", 0, "message"));
        // The add text joins the list name and the track hash with a tab. Tracks append, so the
        // list is Alpha then Beta until the move.
        send("add", "Mix\t" + alpha, 0); send("add", "Mix\t" + beta, 0);
        // A value of -1 moves Beta one place up, giving [Beta, Alpha].
        assertEquals("[[Beta, Alpha]]", send("move", beta, -1, "rows"));
        assertEquals("[\"Beta\", true]", send("play", beta, 0, "title", "state.playing"));
        game.tick(20); // Beta ends and the queue moves on
        assertEquals("[\"Alpha\"]", send("refresh", "", 0, "title"));
        // A seek value of 30 must land between 30000 and 30199 ms; the slack covers playback
        // during send's two ticks.
        assertTrue(send("seek", "", 30, "state.elapsed").matches("\\[30[01]\\d\\d]"));
        send("volume", "", 50); send("range", "", 5000); send("repeat", "", 0); send("shuffle", "", 0);
        // Volume 50 comes back as 0.5 and range 5000 as 1024. Single repeat and shuffle commands
        // give repeat 1 and shuffle true, and pause clears playing.
        assertEquals("[false, true, 1, 0.5, 1024]", send("pause", "", 0, "state.playing", "state.shuffle", "state.repeat", "state.volume", "state.range"));
        assertEquals("[\"Beta\"]", send("next", "", 0, "title"));
        assertEquals("[\"Alpha\"]", send("previous", "", 0, "title"));
        // "BET" matches Beta regardless of case. The empty search after it clears the filter
        // before the remove check.
        assertEquals("[[Beta]]", send("search", "BET", 0, "rows"));
        send("search", "", 0);
        assertEquals("[[Beta]]", send("remove", alpha, 0, "rows"));
        assertEquals("[[\"Road\"]]", send("rename", "Road", 0, "lists"));
        send("create", "Tmp", 0);
        // Delete with empty text removes Tmp, created just before, and leaves Road.
        assertEquals("[[\"Road\"]]", send("delete", "", 0, "lists"));
        assertEquals("[\"own\"]", send("scope", "own", 0, "scope"));
        assertEquals("[\"Track shared\"]", send("share", alpha, 1, "message"));
        // Page 5 lies beyond the single page of results and comes back as 0.
        assertEquals("[0]", send("page", "", 5, "page"));
        // After the restart the saved data must match the last view: Road holds only Beta, and the
        // device keeps Alpha, volume 0.5, range 1024, repeat 1 and shuffle.
        game.restartServer(); ModernData data = ModernData.get(game.server());
        assertEquals(Map.of("Road", List.of(beta)), data.library(dev.m_20148_()));
        PlayerState saved = data.device(device);
        assertEquals(List.of(alpha, 0.5F, 1024, 1, true), List.of(saved.current(), saved.volume, saved.range, saved.repeat, saved.shuffle));
    }

    @Test
    void portablePlayerCarriesShowsOpensPlaysCopiesAndPlaces() throws Exception {
        Game game = Game.start(); ServerPlayer dev = join(game, "Dev"); ModernData data = ModernData.get(game.server());
        String alpha = track(dev, "a", "Alpha", 60000);
        ItemStack portable = new ItemStack(ModItems.MUSIC_PLAYER.get());
        // A use while the m_20260_ flag is set starts the shoulder carry. The flag is cleared
        // afterwards, so the use at 180 opens the menu instead.
        dev.m_21008_(MAIN_HAND, portable); dev.m_20260_(true); dev.useItem(MAIN_HAND); dev.m_20260_(false);
        frames(game);
        int self = game.client().f_91074_.m_19879_();
        // A rotation of -2.25 on the player's model part is how the test sees the carry pose on
        // the client.
        assertEquals(-2.25F, game.client().models.get(self).f_102811_.f_104203_, 1e-4);
        // The third-person layer and the first-person hand both draw it on the shoulder.
        assertEquals(2, game.client().m_91291_().drawn.stream().filter(draw -> draw.context() == ItemDisplayContext.NONE).count());
        dev.useItem(MAIN_HAND);
        UUID id = PortablePlayerItem.identity(portable);
        assertEquals(id, ((PlayerMenu) dev.f_36096_).device);
        game.tick(2);
        send("play", alpha, 0);
        assertEquals(PlaybackAnchor.device(id), got(dev, JukeboxPlay.class).get(0).anchor());
        // A copy gets its own identity and state, and loses the carry mark.
        dev.m_150109_().m_6836_(5, portable.m_41777_()); game.tick(1);
        ItemStack copy = dev.m_150109_().m_8020_(5);
        assertNotEquals(id, PortablePlayerItem.identity(copy));
        // The copy's state already holds Alpha, so it starts from the original's queue rather than
        // an empty one.
        assertEquals(List.of(alpha, false), List.of(data.device(PortablePlayerItem.identity(copy)).current(), ShoulderCarry.marked(copy)));
        dev.m_6915_();
        dev.useItemOn(click(UP, 0.5, 0, 0.5));
        // Placing the carried item gives the block entity the original identity. Playback keeps
        // running and the carry ends, and after more frames the shoulder amount reads 0.
        assertEquals(id, ((PlayerBlockEntity) game.server().m_129783_().m_7702_(AT)).id());
        assertTrue(data.device(id).playing);
        assertFalse(ShoulderCarry.isCarrying(dev));
        frames(game);
        assertEquals(0F, ShoulderVisuals.amount(self, portable));
    }

    @Test
    void queueFollowsRepeatAndShuffleAndRemoval() {
        List<String> abc = List.of("a", "b", "c");
        PlayerState state = new PlayerState(); state.start(abc, 1);
        // Starting at b, two next(true) calls pass c and run off the end with repeat 0, so the
        // queue returns to a and stops.
        state.next(true); state.next(true);
        assertEquals(List.of("a", false), List.of(state.current(), state.playing));
        // Repeat 2 wraps from c to a and keeps playing; previous from a wraps back to c.
        state.start(abc, 2); state.repeat = 2; state.next(true);
        assertEquals(List.of("a", true), List.of(state.current(), state.playing));
        state.previous(); assertEquals("c", state.current());
        // With repeat 1, next(true) stays on c and restarts it at 0 ms.
        state.repeat = 1; state.elapsed = 5000; state.next(true);
        assertEquals(List.of("c", 0L), List.of(state.current(), state.elapsed));
        state.start(List.of("a", "b", "c", "d", "e", "f"), 3); state.setShuffle(true);
        Set<String> heard = new HashSet<>(List.of(state.current()));
        // Five steps from d under shuffle reach all six tracks, so no track repeats before the
        // whole list has played.
        for (int i = 0; i < 5; i++) { state.next(false); heard.add(state.current()); }
        assertEquals(6, heard.size());
        // Turning shuffle off keeps the current track and resumes list order, wrapping: after f
        // comes a.
        String last = state.current(); state.setShuffle(false); state.next(false);
        assertEquals("abcdef".charAt(("abcdef".indexOf(last) + 1) % 6), state.current().charAt(0));
        // Removing the playing b moves on to c at 0 ms and keeps playing. Removing the rest leaves
        // an empty current and stops.
        state.start(abc, 1); state.elapsed = 9000; state.remove("b");
        assertEquals(List.of("c", 0L, true), List.of(state.current(), state.elapsed, state.playing));
        state.remove("a"); state.remove("c");
        assertEquals(List.of("", false), List.of(state.current(), state.playing));
    }
}
