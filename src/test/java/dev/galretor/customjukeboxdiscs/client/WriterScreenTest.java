/*
 * Exercises the disc writer screen end to end. open places a writer, opens its menu and
 * quick-moves one blank disc in; helpers then type into the screen's first EditBox and press
 * buttons, ticking so the server can reply. One test writes a local file, changes the disc volume
 * and writes from the library. The other registers a link importer for a single host and checks
 * that links to other hosts are refused.
 */
package dev.galretor.customjukeboxdiscs.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.api.url.*;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterMenu;
import java.net.URI;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class WriterScreenTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    Game game;
    ServerPlayer player;
    Container writer;
    Screen screen;

    // Opens the writer and shift-clicks one of three blank discs in.
    void open() {
        game = Game.start(); player = game.join("Dev");
        game.server().m_129783_().m_46597_(POS, ModBlocks.DISC_WRITER.get().m_49966_());
        writer = (Container) game.server().m_129783_().m_7702_(POS);
        player.m_6034_(0.5, 65, 0.5);
        player.useItemOn(new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BLANK_DISC.get(), 3));
        // Quick-moving menu slot 28 puts one disc in writer slot 0 and leaves two in the hand, as
        // the first assertion checks.
        player.f_36096_.m_150399_(28, 0, ClickType.QUICK_MOVE, player);
        game.tick(3);
        screen = game.client().f_91080_;
    }

    void write(String value) {
        // The first EditBox takes the path or link that Write sends.
        screen.children.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().get().m_94144_(value);
        click("Write");
    }

    void click(String label) { assertTrue(screen.click(label)); game.tick(3); }

    /**
     * Matches the start or end of any drawn line, since status and row text may sit beside other
     * words.
     */
    boolean shown(String text) { return game.client().drawn().stream().anyMatch(t -> t.startsWith(text) || t.endsWith(text)); }

    boolean programmed() { return writer.m_8020_(0).m_150930_(ModItems.PROGRAMMED_DISC.get()); }

    @Test
    void writesLocalFileSetsVolumeAndUsesTheLibrary() throws Exception {
        open();
        assertEquals(List.of(1, 2), List.of(writer.m_8020_(0).m_41613_(), player.m_21205_().m_41613_()));
        // A text file is refused and the disc stays blank.
        write(Files.writeString(game.dir().resolve("notes.txt"), "not music").toString());
        assertFalse(programmed());
        assertTrue(shown("Not a readable OGG file"));
        Path tone = game.dir().resolve("tone.ogg");
        Files.copy(getClass().getResourceAsStream("/tone.ogg"), tone);
        write(tone.toString());
        // The title comes from the file name without its extension.
        assertEquals("tone", ModDataComponents.get(writer.m_8020_(0), ModDataComponents.TRACK_REFERENCE).title());
        click("-10");
        DiscWriterMenu menu = (DiscWriterMenu) player.f_36096_;
        // Passing 101 to m_6366_ returns false and leaves the volume at 90.
        assertFalse(menu.m_6366_(player, 101));
        assertEquals(90, menu.discVolume());
        assertTrue(shown("Volume: 90%"));
        // The library: own scope, share the track, find it in the shared scope and write it.
        writer.m_6836_(0, new ItemStack(ModItems.BLANK_DISC.get()));
        click("own");
        // Clicking Private shares the track so it appears in the shared scope.
        click("Private");
        click("shared");
        assertTrue(shown(" tone"));
        // The last Write button is the library row's, not the one beside the path field.
        screen.children.stream().filter(w -> w instanceof Button b && b.text().equals("Write")).map(Button.class::cast).reduce((a, b) -> b).get().m_5691_();
        game.tick(3);
        assertTrue(programmed());
    }

    @Test
    void writesSupportedLinkAndRefusesOthers() throws Exception {
        byte[] data = getClass().getResourceAsStream("/tone.ogg").readAllBytes();
        // Accepts only host music.test and returns the tone at once as a completed future.
        UrlTrackImporters.register(new UrlTrackImporter() {
            public String id() { return "test"; }
            public boolean supports(URI source) { return source.getHost().equals("music.test"); }
            public CompletableFuture<UrlImportResult> importTrack(UrlImportRequest request) { return CompletableFuture.completedFuture(new UrlImportResult("Linked", 1000, data)); }
        });
        open();
        // No importer matches elsewhere.test, so nothing is written.
        write("https://elsewhere.test/a.ogg");
        assertFalse(programmed());
        assertTrue(shown("No importer supports this link."));
        write("https://music.test/a.ogg");
        assertTrue(programmed());
    }
}
