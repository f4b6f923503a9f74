/*
 * Keeps every sound source in a static map keyed by anchor, and on each end-of-tick pass decides
 * which players in the source's level hear it. Newcomers get JukeboxPlay, all listeners get
 * JukeboxSettings when range or volume change, and players who drop out get JukeboxStop. Block
 * jukebox sources stay alive only while ensurePlaying stamps them during the same tick; sources
 * started on other anchors run until stop. File uploads arrive as UploadStart then UploadChunk
 * into a per-player buffer, link imports go through a UrlTrackImporter, and both end in store,
 * which adds the track to the lazily opened TrackCatalog and writes the disc in the player's open
 * writer menu.
 */
package dev.galretor.customjukeboxdiscs.server;

import com.google.common.hash.Hashing;
import dev.galretor.customjukeboxdiscs.api.url.*;
import dev.galretor.customjukeboxdiscs.audio.PlaybackSettings;
import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.content.writer.*;
import dev.galretor.customjukeboxdiscs.forge.*;
import dev.galretor.customjukeboxdiscs.modern.*;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import dev.galretor.customjukeboxdiscs.storage.*;
import java.net.URI;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The library, uploads, link imports and playback from jukeboxes and storages; static state, cleared when the server stops. */
public final class ServerRuntime {
    /** A jukebox source must be confirmed every tick by ensurePlaying. */
    private static final class Source {
        /**
         * at is the m_129921_ value from when the source was last started or confirmed, and
         * elapsed is the playback offset at that moment; sent is the last settings broadcast, null
         * until the first tick.
         */
        ServerLevel level; PlaybackAnchor anchor; TrackReference track; boolean jukebox; Vec3 position; long elapsed; JukeboxSettings sent;
        /**
         * Range and volume are clamped to 1..1024 and 0..100 only when tick builds the settings,
         * not when they are stored here.
         */
        int at, range = ServerConfig.INSTANCE.jukeboxDefaultRange(), volume = 100;
        /**
         * Players who were sent JukeboxPlay for this source and not yet JukeboxStop; tick and stop
         * keep this in step with what each client plays.
         */
        final Set<UUID> listeners = new HashSet<>();
    }
    /**
     * received is a one-element array so the byte count can grow in place inside an immutable
     * record.
     */
    private record Upload(UploadStart start, byte[] data, int[] received) {}
    /**
     * At most one source per anchor: start stops and replaces whatever was there.
     */
    private static final Map<PlaybackAnchor, Source> SOURCES = new HashMap<>();
    /**
     * A player absent from this set hears everything, so playback is on by default.
     */
    private static final Set<UUID> MUTED = new HashSet<>();
    /**
     * One pending upload per player; a second UploadStart discards the unfinished buffer.
     */
    private static final Map<UUID, Upload> UPLOADS = new HashMap<>();
    /**
     * Null until the first catalog() call and reset when the server stops, so each server opens
     * the folder of its own world.
     */
    private static TrackCatalog catalog;

    public static void install(IEventBus bus) {
        bus.addListener(ServerRuntime::tick);
        // Clearing all static state here keeps sources, mutes and half-finished uploads from one
        // server out of the next one run in the same process.
        bus.addListener((ServerStoppedEvent event) -> { SOURCES.clear(); MUTED.clear(); UPLOADS.clear(); catalog = null; });
        // The client starts each session with playback on.
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> MUTED.remove(event.getEntity().m_20148_()));
    }

    public static TrackCatalog catalog() {
        // Needs a running server; the library lives in a customjukeboxdiscs folder under the path
        // m_129843_ returns for LevelResource.f_78182_.
        if (catalog == null) catalog = new TrackCatalog(ServerLifecycleHooks.getCurrentServer().m_129843_(LevelResource.f_78182_).resolve("customjukeboxdiscs"));
        return catalog;
    }
    public static boolean libraryOperator(ServerPlayer player) { return player.m_20310_(2); }
    public static boolean libraryAccess(ServerPlayer player, String sha256) { return catalog().visible(player.m_20148_(), libraryOperator(player), sha256); }
    public static boolean playbackEnabled(ServerPlayer player) { return !MUTED.contains(player.m_20148_()); }
    public static void setPlaybackEnabled(ServerPlayer player, boolean enabled) { if (enabled) MUTED.remove(player.m_20148_()); else MUTED.add(player.m_20148_()); }

    /**
     * Block anchors are flagged jukebox, so tick stops them unless ensurePlaying confirms them
     * each tick; anchors passed directly skip that check and play until stop.
     */
    public static void play(ServerLevel level, BlockPos pos, TrackReference track, long elapsed) { start(level, PlaybackAnchor.atBlock(pos), track, elapsed, true); }
    public static void play(ServerLevel level, PlaybackAnchor anchor, TrackReference track, long elapsed) { start(level, anchor, track, elapsed, false); }
    /** Called every tick by a playing jukebox; starts it again after a restart or a disc change. */
    public static void ensurePlaying(ServerLevel level, BlockPos pos, TrackReference track, long elapsed) { refresh(level, PlaybackAnchor.atBlock(pos), track, elapsed, true); }
    /**
     * Not flagged jukebox, so tick does not stamp-check it; the caller's position, volume and
     * range replace the values start set, and tick clamps range and volume.
     */
    public static void touchMovingJukebox(UUID id, ServerLevel level, Vec3 position, TrackReference track, long elapsed, int volume, int range) {
        Source source = refresh(level, PlaybackAnchor.device(id), track, elapsed, false);
        source.position = position; source.volume = volume; source.range = range;
    }
    private static Source refresh(ServerLevel level, PlaybackAnchor anchor, TrackReference track, long elapsed, boolean jukebox) {
        Source source = SOURCES.get(anchor);
        // A restart happens when there is no source, it lives in another level (compared by
        // identity) or the track differs; a restart stops the old listeners, so they get
        // JukeboxPlay afresh on the next tick.
        if (source == null || source.level != level || !source.track.equals(track)) source = start(level, anchor, track, elapsed, jukebox);
        // On the normal path this moves the stamp to now, which is what lets tick keep a jukebox
        // alive.
        source.elapsed = elapsed; source.at = level.m_7654_().m_129921_();
        return source;
    }
    private static Source start(ServerLevel level, PlaybackAnchor anchor, TrackReference track, long elapsed, boolean jukebox) {
        // Stopping first sends JukeboxStop to everyone who heard the previous source here, since
        // the replacement starts with no listeners.
        stop(level, anchor);
        Source source = new Source();
        source.level = level; source.anchor = anchor; source.track = track; source.jukebox = jukebox; source.elapsed = elapsed; source.at = level.m_7654_().m_129921_();
        // Block anchors sit at the block centre; others start at Vec3.f_82478_ until tick or
        // touchMovingJukebox moves them.
        source.position = anchor.pos() == null ? Vec3.f_82478_ : Vec3.m_82512_(anchor.pos());
        SOURCES.put(anchor, source);
        return source;
    }
    public static void stop(ServerLevel level, BlockPos pos) { stop(level, PlaybackAnchor.atBlock(pos)); }
    public static void stop(ServerLevel level, PlaybackAnchor anchor) {
        Source source = SOURCES.get(anchor);
        // A source under the same anchor in another level is left alone.
        if (source == null || source.level != level) return;
        SOURCES.remove(anchor);
        source.listeners.forEach(id -> send(level.m_7654_().m_6846_().m_11259_(id), new JukeboxStop(anchor)));
    }

    private static void tick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs: ensurePlaying has already been called during this tick, so a
        // jukebox that is still playing has at equal to now here.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer(); int now = server.m_129921_();
        // Iterates a copy because stop removes entries from SOURCES inside the loop.
        for (Source source : List.copyOf(SOURCES.values())) {
            PlaybackAnchor anchor = source.anchor;
            if (source.jukebox) {
                // A removed jukebox block, or one that did not call ensurePlaying this tick, ends
                // its source.
                if (!(source.level.m_7702_(anchor.pos()) instanceof JukeboxBlockEntity jukebox) || source.at != now) { stop(source.level, anchor); continue; }
                // Range and volume are re-read every tick, so a redstone change or a different
                // disc volume reaches listeners through the changed flag below.
                source.range = PlaybackSettings.jukeboxRange(source.level.m_277086_(anchor.pos()), ServerConfig.INSTANCE.jukeboxDefaultRange(), ServerConfig.INSTANCE.jukeboxRedstoneRangeMultiplier());
                source.volume = ModDataComponents.getOrDefault(jukebox.m_8020_(0), ModDataComponents.DISC_VOLUME, 100);
            }
            // Entity anchors follow the entity; if it is not found, the last known position is
            // kept.
            Entity entity = anchor.kind() == PlaybackAnchor.Kind.ENTITY ? source.level.m_6815_(anchor.entity()) : null;
            if (entity != null) source.position = entity.m_20182_();
            // Example: a range of 2000 is sent as 1024 and a volume of -5 as 0.
            int range = Mth.m_14045_(source.range, 1, 1024), volume = Mth.m_14045_(source.volume, 0, 100);
            JukeboxSettings settings = new JukeboxSettings(anchor, range, volume);
            // True on the first tick because sent starts null, so every first listener receives
            // settings.
            boolean changed = !settings.equals(source.sent);
            source.sent = settings;
            Set<UUID> heard = new HashSet<>();
            for (ServerPlayer player : source.level.m_6907_()) {
                // The test compares against range squared: with range 64 the bound is 4096, so a
                // player 70 blocks away is skipped.
                if (!playbackEnabled(player) || player.m_20238_(source.position) > (double) range * range) continue;
                heard.add(player.m_20148_());
                // Moving jukeboxes are positioned like music player devices.
                if (anchor.device() != null) send(player, new ModernNetwork.Position(new ModernNetwork.Pose(anchor.device(), source.position.f_82479_, source.position.f_82480_, source.position.f_82481_, -1, volume / 100f, range)));
                // add is true only for a player not already listening, so JukeboxPlay goes out
                // once per join.
                boolean joined = source.listeners.add(player.m_20148_());
                // The offset advances 50 ms per counter step since the last confirm: elapsed 2000
                // stamped at 100 and joined at 104 gives 2200.
                if (joined) send(player, new JukeboxPlay(anchor, source.track, source.elapsed + (now - source.at) * 50L));
                if (joined || changed) send(player, settings);
            }
            // Listeners not heard this pass (out of range, muted or no longer in this level) are
            // dropped and sent JukeboxStop, looked up through the server so a player in another
            // level still receives it.
            for (UUID listener : List.copyOf(source.listeners)) if (!heard.contains(listener)) { source.listeners.remove(listener); send(server.m_6846_().m_11259_(listener), new JukeboxStop(anchor)); }
        }
    }

    /** Sends a track in chunks to a player who may hear it, else TrackUnavailable. */
    public static void trackRequest(ServerPlayer player, TrackRequest request) {
        String hash = request.sha256();
        // Access comes from library visibility, from ModernRuntime.audible, or from currently
        // listening to a source playing this hash, so a player hearing a private track can still
        // fetch it.
        byte[] data = libraryAccess(player, hash) || ModernRuntime.audible(player, hash)
                || SOURCES.values().stream().anyMatch(source -> source.track.sha256().equals(hash) && source.listeners.contains(player.m_20148_())) ? catalog().read(hash) : null;
        // A file that read cannot load also gives null and TrackUnavailable; otherwise chunks are
        // at most 30000 bytes: 70000 bytes go out at offsets 0, 30000 and 60000, the last 10000
        // long.
        if (data == null) send(player, new TrackUnavailable(hash));
        else for (int offset = 0; offset < data.length; offset += 30000) send(player, new TrackChunk(hash, data.length, offset, Arrays.copyOfRange(data, offset, Math.min(data.length, offset + 30000))));
    }

    /**
     * The buffer is sized from the client's declared size.
     */
    public static void uploadStart(ServerPlayer player, UploadStart start) { UPLOADS.put(player.m_20148_(), new Upload(start, new byte[start.size()], new int[1])); }
    public static void uploadChunk(ServerPlayer player, UploadChunk chunk) {
        Upload upload = UPLOADS.get(player.m_20148_());
        // Chunks with no pending upload or for another hash are dropped without reply.
        if (upload == null || !upload.start.sha256().equals(chunk.sha256())) return;
        System.arraycopy(chunk.data(), 0, upload.data, chunk.offset(), chunk.data().length);
        // Completion counts bytes received, not covered ranges: with size 70000, chunks of 30000,
        // 30000 and 10000 finish on the third.
        if ((upload.received[0] += chunk.data().length) < upload.data.length) return;
        // Removed before verifying, so a failed upload has to begin again with UploadStart.
        UPLOADS.remove(player.m_20148_());
        UploadStart start = upload.start;
        // Guava's lower-case hex digest must equal the hash the client claimed.
        if (!Hashing.sha256().hashBytes(upload.data).toString().equals(start.sha256())) status(player, "Upload failed: the file does not match its hash.");
        else store(player, new TrackReference(start.sha256(), start.title(), start.durationMillis()), upload.data, start.fingerprint());
    }

    public static void urlImport(ServerPlayer player, UrlImport request) {
        URI source;
        // Whitespace around a pasted link is stripped before parsing.
        try { source = new URI(request.url().strip()); } catch (java.net.URISyntaxException e) { status(player, "Not a valid link."); return; }
        Optional<UrlTrackImporter> importer = UrlTrackImporters.find(source);
        if (importer.isEmpty()) { status(player, "No importer supports this link."); return; }
        // The hash is computed here from the imported bytes; the completion is handed to execute
        // on the object from m_20194_, and any error or null result becomes one failure message.
        importer.get().importTrack(new UrlImportRequest(source, player.m_20148_())).whenComplete((result, error) -> player.m_20194_().execute(() -> {
            if (error != null || result == null) status(player, "Import failed.");
            else store(player, new TrackReference(Hashing.sha256().hashBytes(result.data()).toString(), result.title(), result.durationMillis()), result.data(), request.fingerprint());
        }));
    }

    public static void libraryPage(ServerPlayer player, LibraryPageRequest request) {
        boolean operator = libraryOperator(player);
        List<TrackMetadata> tracks = catalog().view(player.m_20148_(), operator, request.scope());
        // Six rows a page, as the writer screen shows.
        int pages = Math.max(1, (tracks.size() + 5) / 6), page = Math.min(request.page(), pages - 1);
        // Pages round up with a minimum of 1, and the request is capped at the last page: 13
        // tracks give 3 pages, so page 7 shows page 2 with only row 12, and an empty view sends
        // one empty page; canShare follows the same rule setShared enforces.
        var rows = tracks.subList(page * 6, Math.min(tracks.size(), page * 6 + 6)).stream().map(track -> Map.<String, Object>of(
                "hash", track.reference().sha256(), "title", track.reference().title(), "duration", track.reference().durationMillis(),
                "shared", track.shared(), "canShare", operator || player.m_20148_().equals(track.uploader()))).toList();
        // The JSON carries the capped page, so the client learns which page it is really on.
        send(player, new LibraryPage(ModernNetwork.JSON.toJson(Map.of("page", page, "pages", pages, "scope", request.scope(), "rows", rows))));
    }
    public static void libraryWrite(ServerPlayer player, LibraryWriteRequest request) {
        // find(...).get() cannot fail because libraryAccess is true only for a stored hash.
        if (player.f_36096_ instanceof DiscWriterMenu menu && libraryAccess(player, request.sha256())) write(player, menu.inputFingerprint(), catalog().find(request.sha256()).get().reference());
        else status(player, "That track is not available to you.");
    }
    public static void libraryShare(ServerPlayer player, LibraryShareRequest request) {
        // The page is re-sent even after a refusal, so the client's share switch shows the stored
        // state.
        if (!catalog().setShared(player.m_20148_(), libraryOperator(player), request.sha256(), request.shared())) status(player, "Only the uploader or an operator can change sharing.");
        libraryPage(player, new LibraryPageRequest(request.page(), request.scope()));
    }

    /**
     * add keeps an existing entry, so re-uploading a known hash writes the disc with the first
     * upload's title and duration.
     */
    private static void store(ServerPlayer player, TrackReference track, byte[] data, long fingerprint) { write(player, fingerprint, catalog().add(track, player.m_20148_(), data).reference()); }
    /** Only if the open writer's input is still the one the client saw. */
    private static void write(ServerPlayer player, long fingerprint, TrackReference track) {
        // All three must hold: an open writer menu, backed by a DiscWriterBlockEntity, whose
        // writeDisc accepts the fingerprint.
        boolean written = player.f_36096_ instanceof DiscWriterMenu menu && menu.writer() instanceof DiscWriterBlockEntity writer && writer.writeDisc(fingerprint, track);
        status(player, written ? "Disc written: " + track.title() : "The disc changed or is not one blank disc; nothing was written.");
    }
    private static void status(ServerPlayer player, String message) { send(player, new WriterStatus(message)); }
    private static void send(ServerPlayer player, CustomPacketPayload payload) { if (player != null) PacketDistributor.sendToPlayer(player, payload); }
}
