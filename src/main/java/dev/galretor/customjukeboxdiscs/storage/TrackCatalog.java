/*
 * Keeps library metadata in an insertion-ordered map keyed by SHA-256 hash. The map is loaded from
 * index.json at construction, and put rewrites the whole index after each change; each track's
 * audio is a separate <hash>.ogg beside it. add writes the audio before the index entry. visible
 * and view decide what a player may see, and setShared changes the only mutable field by replacing
 * the record.
 */
package dev.galretor.customjukeboxdiscs.storage;

import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import java.io.*;
import java.nio.file.*;
import java.util.*;

/** The server's track library: a <hash>.ogg file per track and index.json, in one folder of the world. */
public final class TrackCatalog {
    private final Path folder;
    /**
     * A replaced key keeps its place in a LinkedHashMap, so toggling sharing does not reorder the
     * saved index.
     */
    private final Map<String, TrackMetadata> tracks = new LinkedHashMap<>();

    public TrackCatalog(Path folder) {
        this.folder = folder;
        try {
            Files.createDirectories(folder);
            Path index = folder.resolve("index.json");
            // A repeated hash in the index leaves its last entry; I/O failures are rethrown
            // unchecked, so catalog() fails instead of returning an empty library.
            if (Files.exists(index)) for (TrackMetadata track : ModernNetwork.JSON.fromJson(Files.readString(index), TrackMetadata[].class)) tracks.put(track.reference().sha256(), track);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Optional<TrackMetadata> find(String sha256) { return Optional.ofNullable(tracks.get(sha256)); }
    /**
     * Returns the live map, so changes through it skip the index rewrite.
     */
    public Map<String, TrackMetadata> tracks() { return tracks; }
    public boolean owns(UUID player, String sha256) { return find(sha256).map(track -> player.equals(track.uploader())).orElse(false); }
    public boolean isShared(String sha256) { return find(sha256).map(TrackMetadata::shared).orElse(false); }

    /** In personal-library mode a player sees only own and shared tracks, an operator all. */
    public boolean visible(UUID player, boolean operator, String sha256) {
        TrackMetadata track = tracks.get(sha256);
        // An unknown hash is never visible, even to operators.
        return track != null && (operator || !ServerConfig.INSTANCE.personalLibrary() || track.shared() || player.equals(track.uploader()));
    }

    public List<TrackMetadata> view(UUID player, boolean operator, String scope) {
        // Scope "own" keeps the player's uploads, "shared" keeps shared tracks, and any other
        // value keeps every visible track; the result is sorted by title.
        return tracks.values().stream().filter(track -> visible(player, operator, track.reference().sha256()))
                .filter(track -> scope.equals("own") ? player.equals(track.uploader()) : !scope.equals("shared") || track.shared())
                .sorted(Comparator.comparing(track -> track.reference().title())).toList();
    }

    public boolean setShared(UUID player, boolean operator, String sha256, boolean shared) {
        TrackMetadata track = tracks.get(sha256);
        // An unknown hash, or a player who is neither operator nor uploader, gets false and
        // nothing changes.
        if (track == null || !operator && !player.equals(track.uploader())) return false;
        put(new TrackMetadata(track.reference(), track.uploader(), shared));
        return true;
    }

    /** Stores a track once: a track already here is returned as it is, with its first uploader. */
    public TrackMetadata add(TrackReference reference, UUID uploader, byte[] data) {
        TrackMetadata known = tracks.get(reference.sha256());
        if (known != null) return known;
        // Writing the audio first means a failed write leaves no index entry pointing at a missing
        // file.
        try { Files.write(folder.resolve(reference.sha256() + ".ogg"), data); } catch (IOException e) { throw new UncheckedIOException(e); }
        // New tracks start private.
        return put(new TrackMetadata(reference, uploader, false));
    }

    /** The track's bytes, or null if it is not stored. */
    public byte[] read(String sha256) {
        // Any read failure, not only a missing file, gives null.
        try { return Files.readAllBytes(folder.resolve(sha256 + ".ogg")); } catch (IOException missing) { return null; }
    }

    private TrackMetadata put(TrackMetadata track) {
        tracks.put(track.reference().sha256(), track);
        try { Files.writeString(folder.resolve("index.json"), ModernNetwork.JSON.toJson(List.copyOf(tracks.values()))); } catch (IOException e) { throw new UncheckedIOException(e); }
        return track;
    }
}
