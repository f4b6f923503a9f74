package dev.galretor.customjukeboxdiscs.server;

import static org.junit.jupiter.api.Assertions.*;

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
import java.security.MessageDigest;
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
    static String hash(byte[] data) throws Exception { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data)); }
    static <T> List<T> got(ServerPlayer player, Class<T> type) { return player.received.stream().filter(type::isInstance).map(type::cast).toList(); }
    static String lastStatus(ServerPlayer player) { List<WriterStatus> all = got(player, WriterStatus.class); return all.isEmpty() ? "" : all.get(all.size() - 1).message(); }

    /** A writer holding one blank disc, opened by the player standing at it. */
    static DiscWriterBlockEntity writer(Game game, ServerPlayer player, BlockPos pos) {
        game.server().m_129783_().m_46597_(pos, ModBlocks.DISC_WRITER.get().m_49966_());
        DiscWriterBlockEntity writer = (DiscWriterBlockEntity) game.server().m_129783_().m_7702_(pos);
        writer.m_6836_(0, new ItemStack(ModItems.BLANK_DISC.get()));
        player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        NetworkHooks.openScreen(player, writer, pos);
        return writer;
    }

    static void upload(byte[] data, String sha, long fingerprint) {
        PacketDistributor.sendToServer(new UploadStart(fingerprint, sha, "Tone", 1000, data.length));
        PacketDistributor.sendToServer(new UploadChunk(sha, 0, Arrays.copyOf(data, 1500)));
        PacketDistributor.sendToServer(new UploadChunk(sha, 1500, Arrays.copyOfRange(data, 1500, data.length)));
    }

    @Test
    void uploadIsStoredOnceAndWritten() throws Exception {
        Game game = Game.start();
        ServerPlayer dev = game.join("Dev");
        DiscWriterBlockEntity writer = writer(game, dev, BlockPos.f_121853_);
        byte[] data = tone();
        String sha = hash(data);
        upload(data, sha, writer.inputFingerprint());
        game.tick(1);
        ItemStack disc = writer.m_8020_(0);
        assertEquals(new TrackReference(sha, "Tone", 1000), ModDataComponents.get(disc, ModDataComponents.TRACK_REFERENCE));
        assertTrue(disc.m_150930_(ModItems.PROGRAMMED_DISC.get()));
        assertTrue(ServerRuntime.catalog().owns(dev.m_20148_(), sha));
        assertEquals("Disc written: Tone", lastStatus(dev));
        // The same file again by someone else is not stored twice and keeps its uploader.
        ServerPlayer other = game.join("Other");
        ServerRuntime.uploadStart(other, new UploadStart(0, sha, "Again", 1000, data.length));
        ServerRuntime.uploadChunk(other, new UploadChunk(sha, 0, data));
        assertEquals(1, ServerRuntime.catalog().tracks().size());
        assertTrue(ServerRuntime.catalog().owns(dev.m_20148_(), sha));
        game.restartServer();
        assertEquals("Tone", ServerRuntime.catalog().find(sha).orElseThrow().reference().title());
    }

    @Test
    void uploadRefusesWrongBytesAndAChangedDisc() throws Exception {
        Game game = Game.start();
        ServerPlayer dev = game.join("Dev");
        DiscWriterBlockEntity writer = writer(game, dev, BlockPos.f_121853_);
        byte[] data = tone();
        upload(data, "0".repeat(64), writer.inputFingerprint());
        game.tick(1);
        assertEquals("Upload failed: the file does not match its hash.", lastStatus(dev));
        assertTrue(ServerRuntime.catalog().tracks().isEmpty());
        long seen = writer.inputFingerprint();
        writer.m_8020_(0).m_41764_(2);
        upload(data, hash(data), seen);
        game.tick(1);
        assertTrue(lastStatus(dev).startsWith("The disc changed"));
        assertTrue(writer.m_8020_(0).m_150930_(ModItems.BLANK_DISC.get()));
    }

    @Test
    void linkIsImportedByTheFirstImporterThatSupportsIt() throws Exception {
        Game game = Game.start();
        ServerPlayer dev = game.join("Dev");
        DiscWriterBlockEntity writer = writer(game, dev, BlockPos.f_121853_);
        byte[] data = tone();
        UrlTrackImporter importer = new UrlTrackImporter() {
            public String id() { return "test"; }
            public boolean supports(URI source) { return "test".equals(source.getScheme()); }
            public CompletableFuture<UrlImportResult> importTrack(UrlImportRequest request) { return CompletableFuture.completedFuture(new UrlImportResult(request.source().getSchemeSpecificPart(), 1000, data)); }
        };
        UrlTrackImporters.register(importer);
        try {
            PacketDistributor.sendToServer(new UrlImport("https://example.com/a.ogg", writer.inputFingerprint()));
            game.tick(1);
            assertEquals("No importer supports this link.", lastStatus(dev));
            PacketDistributor.sendToServer(new UrlImport("test:song", writer.inputFingerprint()));
            game.tick(2);
            assertEquals("Disc written: song", lastStatus(dev));
            assertTrue(ServerRuntime.catalog().owns(dev.m_20148_(), hash(data)));
        } finally {
            UrlTrackImporters.unregister(importer);
        }
    }

    @Test
    void libraryScopesSharingAndWritingInPersonalMode() throws Exception {
        Game game = Game.start();
        Files.writeString(game.dir().resolve("config/customjukeboxdiscs-server.properties"), "personalLibrary=true\n");
        ServerConfig.INSTANCE.load();
        ServerPlayer dev = game.join("Dev"), other = game.join("Other");
        DiscWriterBlockEntity writer = writer(game, dev, BlockPos.f_121853_);
        byte[] data = tone();
        TrackReference own = ServerRuntime.catalog().add(new TrackReference(hash(data), "Own", 1000), dev.m_20148_(), data).reference();
        String secret = "1".repeat(64), shared = "2".repeat(64);
        ServerRuntime.catalog().add(new TrackReference(secret, "Secret", 1000), other.m_20148_(), new byte[1]);
        ServerRuntime.catalog().add(new TrackReference(shared, "Shared", 1000), other.m_20148_(), new byte[1]);
        assertTrue(ServerRuntime.catalog().setShared(other.m_20148_(), false, shared, true));
        assertFalse(ServerRuntime.libraryAccess(dev, secret));
        PacketDistributor.sendToServer(new LibraryPageRequest(0, "all"));
        game.tick(1);
        String page = got(dev, LibraryPage.class).get(0).json();
        assertTrue(page.contains("\"Own\"") && page.contains("\"Shared\"") && !page.contains("Secret"), page);
        assertEquals(List.of("Shared"), ServerRuntime.catalog().view(dev.m_20148_(), false, "shared").stream().map(t -> t.reference().title()).toList());
        assertEquals(List.of("Own"), ServerRuntime.catalog().view(dev.m_20148_(), false, "own").stream().map(t -> t.reference().title()).toList());
        dev.permissionLevel = 2;
        assertEquals(3, ServerRuntime.catalog().view(dev.m_20148_(), ServerRuntime.libraryOperator(dev), "all").size());
        dev.permissionLevel = 0;
        PacketDistributor.sendToServer(new LibraryShareRequest(shared, false, 0, "shared"));
        PacketDistributor.sendToServer(new LibraryWriteRequest(secret));
        game.tick(1);
        assertTrue(ServerRuntime.catalog().isShared(shared));
        assertEquals("That track is not available to you.", lastStatus(dev));
        assertTrue(got(dev, WriterStatus.class).stream().anyMatch(s -> s.message().startsWith("Only the uploader")));
        PacketDistributor.sendToServer(new LibraryWriteRequest(own.sha256()));
        game.tick(1);
        assertEquals(own, ModDataComponents.get(writer.m_8020_(0), ModDataComponents.TRACK_REFERENCE));
    }
}
