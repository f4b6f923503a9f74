/*
 * Tests the disc writer in three ways. Uploads are checked against their hash and the writer's
 * input before a disc is written. Link imports go to the registered importer that supports the
 * link. The personal library controls which pages and writes a player gets. open must run first in
 * each test, because it starts the game and sets the game, dev and writer fields that upload and
 * the checks use. Results are read from the WriterStatus and LibraryPage payloads the player
 * receives.
 */
package dev.galretor.customjukeboxdiscs.server;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.hash.Hashing;
import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.api.url.*;
import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterBlockEntity;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class WriterLibraryTest {
    static byte[] tone() throws Exception { return Files.readAllBytes(Path.of("src/test/resources/tone.ogg")); }
    static String hash(byte[] data) { return Hashing.sha256().hashBytes(data).toString(); }
    static <T> List<T> got(ServerPlayer player, Class<T> type) { return player.received.stream().filter(type::isInstance).map(type::cast).toList(); }
    /**
     * Returns the newest status message and throws if the player has received none.
     */
    static String status(ServerPlayer player) { List<WriterStatus> all = got(player, WriterStatus.class); return all.get(all.size() - 1).message(); }

    Game game;
    ServerPlayer dev;
    DiscWriterBlockEntity writer;

    /** Dev stands at an open writer holding one blank disc. */
    void open() {
        game = Game.start();
        dev = game.join("Dev");
        game.server().m_129783_().m_46597_(BlockPos.f_121853_, ModBlocks.DISC_WRITER.get().m_49966_());
        writer = (DiscWriterBlockEntity) game.server().m_129783_().m_7702_(BlockPos.f_121853_);
        writer.m_6836_(0, new ItemStack(ModItems.BLANK_DISC.get()));
        dev.m_6034_(0.5, 1, 0.5);
        NetworkHooks.openScreen(dev, writer, BlockPos.f_121853_);
    }

    /**
     * Sends the start, then two chunks at offsets 0 and 1500, then ticks once. The data must be
     * longer than 1500 bytes, or copyOfRange throws. The caller supplies the fingerprint, so a
     * stale one leads the server to refuse the write.
     */
    void upload(byte[] data, String sha, long fingerprint) {
        PacketDistributor.sendToServer(new UploadStart(fingerprint, sha, "Tone", 1000, data.length));
        PacketDistributor.sendToServer(new UploadChunk(sha, 0, Arrays.copyOf(data, 1500)));
        PacketDistributor.sendToServer(new UploadChunk(sha, 1500, Arrays.copyOfRange(data, 1500, data.length)));
        game.tick(1);
    }

    @Test
    void uploadIsCheckedStoredOnceAndWritten() throws Exception {
        open();
        byte[] data = tone();
        String sha = hash(data);
        // A hash that does not match the data fails the upload and stores nothing; the single
        // catalog entry after the restart shows this.
        upload(data, "0".repeat(64), writer.inputFingerprint());
        assertEquals("Upload failed: the file does not match its hash.", status(dev));
        // Growing the input stack to 2 after reading the fingerprint makes it stale, and the
        // upload is refused. Back at 1, with a fresh fingerprint, the disc is written.
        long seen = writer.inputFingerprint();
        writer.m_8020_(0).m_41764_(2);
        upload(data, sha, seen);
        assertTrue(status(dev).startsWith("The disc changed"));
        writer.m_8020_(0).m_41764_(1);
        upload(data, sha, writer.inputFingerprint());
        assertEquals(new TrackReference(sha, "Tone", 1000), ModDataComponents.get(writer.m_8020_(0), ModDataComponents.TRACK_REFERENCE));
        // Breaking the writer drops the written disc.
        game.server().m_129783_().m_46961_(BlockPos.f_121853_, false);
        assertEquals(sha, ModDataComponents.get(ContentTest.drops(game.server().m_129783_()).get(0), ModDataComponents.TRACK_REFERENCE).sha256());
        // Stored once, by its uploader, in a library that survives a restart.
        game.restartServer();
        assertEquals(1, ServerRuntime.catalog().tracks().size());
        assertTrue(ServerRuntime.catalog().owns(dev.m_20148_(), sha));
    }

    @Test
    void linkIsImportedByTheImporterThatSupportsIt() {
        open();
        // The importer accepts only its own test host and answers at once with a one-byte result
        // titled Song.
        UrlTrackImporters.register(new UrlTrackImporter() {
            public String id() { return "test"; }
            public boolean supports(URI source) { return "songs.test".equals(source.getHost()); }
            public CompletableFuture<UrlImportResult> importTrack(UrlImportRequest request) { return CompletableFuture.completedFuture(new UrlImportResult("Song", 1000, new byte[1])); }
        });
        PacketDistributor.sendToServer(new UrlImport("https://example.com/a.ogg", writer.inputFingerprint()));
        game.tick(1);
        // A link that no registered importer supports fails within one tick. The supported link
        // needs two ticks before the disc is written.
        assertEquals("No importer supports this link.", status(dev));
        PacketDistributor.sendToServer(new UrlImport("https://songs.test/a.ogg", writer.inputFingerprint()));
        game.tick(2);
        assertEquals("Disc written: Song", status(dev));
    }

    @Test
    void personalLibraryShowsOwnAndSharedTracksAndOnlyTheUploaderShares() throws Exception {
        open();
        // Personal library mode is switched on by writing the server properties and reloading the
        // config in place, without a restart.
        Files.writeString(game.dir().resolve("config/customjukeboxdiscs-server.properties"), "personalLibrary=true\n");
        ServerConfig.INSTANCE.load();
        ServerPlayer other = game.join("Other");
        String secret = "2".repeat(64), shared = "3".repeat(64);
        ServerRuntime.catalog().add(new TrackReference("1".repeat(64), "Own", 1000), dev.m_20148_(), new byte[1]);
        ServerRuntime.catalog().add(new TrackReference(secret, "Secret", 1000), other.m_20148_(), new byte[1]);
        ServerRuntime.catalog().add(new TrackReference(shared, "Shared", 1000), other.m_20148_(), new byte[1]);
        // Other marks Shared as shared, while Secret stays private to Other.
        ServerRuntime.catalog().setShared(other.m_20148_(), false, shared, true);
        for (String scope : List.of("all", "own", "shared")) PacketDistributor.sendToServer(new LibraryPageRequest(0, scope));
        // Dev is not the uploader, so this unshare is refused, as is the write of Secret; all five
        // requests are handled in the one tick below.
        PacketDistributor.sendToServer(new LibraryShareRequest(shared, false, 0, "shared"));
        PacketDistributor.sendToServer(new LibraryWriteRequest(secret));
        game.tick(1);
        // The titles of each page's rows.
        assertEquals(List.of("OwnShared", "Own", "Shared", "Shared"), got(dev, LibraryPage.class).stream().map(page -> page.json().replaceAll("(?s).*?\"title\":\"(\\w+)\"|.*", "$1")).toList());
        assertTrue(got(dev, WriterStatus.class).get(0).message().startsWith("Only the uploader"));
        assertEquals("That track is not available to you.", status(dev));
        // With permission level 2, Dev may write Other's private track.
        dev.permissionLevel = 2;
        PacketDistributor.sendToServer(new LibraryWriteRequest(secret));
        game.tick(1);
        assertEquals("Secret", ModDataComponents.get(writer.m_8020_(0), ModDataComponents.TRACK_REFERENCE).title());
    }
}
