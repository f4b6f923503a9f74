package dev.galretor.customjukeboxdiscs.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.api.url.*;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterMenu;
import java.net.URI;
import java.nio.file.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class WriterScreenTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    Game game;
    Container writer;
    Screen screen;

    void open() {
        game = Game.start();
        var player = game.join("Dev");
        game.server().m_129783_().m_46597_(POS, ModBlocks.DISC_WRITER.get().m_49966_());
        writer = (Container) game.server().m_129783_().m_7702_(POS);
        writer.m_6836_(0, new ItemStack(ModItems.BLANK_DISC.get()));
        player.m_6034_(0.5, 65, 0.5);
        player.useItemOn(new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false));
        game.tick(3);
        screen = game.client().f_91080_;
    }

    void write(String value) {
        screen.children.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().get().m_94144_(value);
        click("Write");
    }

    void click(String label) { assertTrue(screen.click(label)); game.tick(3); }

    boolean shown(String text) { return game.client().drawn().stream().anyMatch(t -> t.startsWith(text) || t.endsWith(text)); }

    boolean programmed() { return writer.m_8020_(0).m_150930_(ModItems.PROGRAMMED_DISC.get()); }

    @Test
    void writesLocalFileSetsVolumeAndUsesTheLibrary() throws Exception {
        open();
        Path text = game.dir().resolve("notes.txt"), tone = game.dir().resolve("tone.ogg");
        Files.writeString(text, "not music");
        write(text.toString());
        assertFalse(programmed());
        assertTrue(shown("Not a readable OGG file"));
        Files.copy(getClass().getResourceAsStream("/tone.ogg"), tone);
        write(tone.toString());
        assertEquals("tone", ModDataComponents.get(writer.m_8020_(0), ModDataComponents.TRACK_REFERENCE).title());
        click("-10");
        assertEquals(90, ((DiscWriterMenu) game.player().f_36096_).discVolume());
        assertTrue(shown("Volume: 90%"));
        // The library: own scope, share the track, find it in the shared scope and write it.
        writer.m_6836_(0, new ItemStack(ModItems.BLANK_DISC.get()));
        click("own");
        click("Private");
        click("shared");
        assertTrue(shown(" tone"));
        screen.children.stream().filter(w -> w instanceof Button b && b.text().equals("Write")).map(Button.class::cast).reduce((a, b) -> b).get().m_5691_();
        game.tick(3);
        assertTrue(programmed());
    }

    @Test
    void writesSupportedLinkAndRefusesOthers() throws Exception {
        byte[] data = getClass().getResourceAsStream("/tone.ogg").readAllBytes();
        UrlTrackImporters.register(new UrlTrackImporter() {
            public String id() { return "test"; }
            public boolean supports(URI source) { return source.getHost().equals("music.test"); }
            public CompletableFuture<UrlImportResult> importTrack(UrlImportRequest request) { return CompletableFuture.completedFuture(new UrlImportResult("Linked", 1000, data)); }
        });
        open();
        write("https://elsewhere.test/a.ogg");
        assertFalse(programmed());
        assertTrue(shown("No importer supports this link."));
        write("https://music.test/a.ogg");
        assertTrue(programmed());
    }
}
