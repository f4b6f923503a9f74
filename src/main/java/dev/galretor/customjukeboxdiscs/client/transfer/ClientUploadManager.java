/*
 * Client-side store and dispatcher for track transfers. upload reads a local file and decodes it
 * once to count samples for the duration. It then hashes the file with SHA-256, keeps the bytes
 * under that hash, and sends an UploadStart followed by UploadChunk payloads of up to 30000 bytes.
 * Incoming TrackChunk payloads fill partial buffers; once complete, they move to tracks and wake
 * ClientPlayback. The other handlers forward to ClientPlayback or store the message and page that
 * DiscWriterScreen reads. clear empties everything.
 */
package dev.galretor.customjukeboxdiscs.client.transfer;

import dev.galretor.customjukeboxdiscs.client.audio.ClientPlayback;
import dev.galretor.customjukeboxdiscs.client.audio.OggSampleSource;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterMenu;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.network.payload.*;

import java.io.ByteArrayInputStream;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.Minecraft;

/** Sends files and links to the open Disc Writer, keeps the track bytes for playback, and takes every client-bound payload. */
public final class ClientUploadManager {
    public static final ClientUploadManager INSTANCE = new ClientUploadManager();
    private static final int CHUNK = 30000;
    private final Map<String, byte[]> tracks = new HashMap<>();
    private final Map<String, byte[]> partial = new HashMap<>();
    public String message = "";
    public LibraryPage page;

    public byte[] track(String sha256) { return tracks.get(sha256); }

    public void clear() { tracks.clear(); partial.clear(); message = ""; page = null; }

    public void upload(String path) {
        try {
            Path file = Path.of(path);
            byte[] data = Files.readAllBytes(file);
            long[] samples = {0};
            AudioFormat format;
            try (OggSampleSource source = new OggSampleSource(new ByteArrayInputStream(data))) {
                format = source.m_6206_();
                while (source.readChunk(sample -> samples[0]++)) {}
            }
            // A file that decodes to no samples goes to the catch below like an unreadable one.
            if (samples[0] == 0) throw new IllegalArgumentException();
            // Samples are counted over all channels. Example: 441000 samples, stereo, at 44100 Hz
            // gives 441000 * 1000 / 2 / 44100 = 5000 ms.
            long duration = samples[0] * 1000 / format.getChannels() / (long) format.getSampleRate();
            String sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
            String name = file.getFileName().toString();
            // Stored before sending, so ClientPlayback.start finds the bytes for this hash without
            // a TrackRequest.
            tracks.put(sha, data);
            // The title drops only the last extension: song.v2.ogg becomes song.v2.
            PacketDistributor.sendToServer(new UploadStart(fingerprint(), sha, name.replaceFirst("\\.[^.]*$", ""), duration, data.length));
            // Example: 70000 bytes go as chunks at offsets 0, 30000 and 60000, of 30000, 30000 and
            // 10000 bytes.
            for (int offset = 0; offset < data.length; offset += CHUNK) PacketDistributor.sendToServer(new UploadChunk(sha, offset, Arrays.copyOfRange(data, offset, Math.min(data.length, offset + CHUNK))));
            message = "Uploading " + name + "...";
        } catch (Exception e) {
            // Unreadable files and files that do not decode as OGG Vorbis end here.
            message = "Not a readable OGG file: " + path;
        }
    }

    public void importLink(String url) { PacketDistributor.sendToServer(new UrlImport(url, fingerprint())); message = "Importing link..."; }

    /**
     * Sends 0 when the menu in f_91074_.f_36096_ is not a DiscWriterMenu.
     */
    private static long fingerprint() { return Minecraft.m_91087_().f_91074_.f_36096_ instanceof DiscWriterMenu menu ? menu.inputFingerprint() : 0L; }

    public void onPlay(JukeboxPlay play) { ClientPlayback.INSTANCE.play(play); }

    public void onSettings(JukeboxSettings settings) { ClientPlayback.INSTANCE.settings(settings); }

    public void onStop(JukeboxStop stop) { ClientPlayback.INSTANCE.stop(stop.anchor()); }

    public void onUnavailable(TrackUnavailable missing) { ClientPlayback.INSTANCE.unavailable(missing.sha256()); }

    public void onTrackChunk(TrackChunk chunk) {
        // The buffer is sized from the first chunk seen for a hash.
        byte[] data = partial.computeIfAbsent(chunk.sha256(), sha -> new byte[chunk.size()]);
        System.arraycopy(chunk.data(), 0, data, chunk.offset(), chunk.data().length);
        // The track is complete once its last chunk arrives; the server sends them in order.
        if (chunk.offset() + chunk.data().length >= chunk.size()) { tracks.put(chunk.sha256(), partial.remove(chunk.sha256())); ClientPlayback.INSTANCE.arrived(chunk.sha256()); }
    }

    public void onWriterStatus(WriterStatus status) { message = status.message(); }

    /**
     * Stored by reference; DiscWriterScreen rebuilds when it sees a different object here.
     */
    public void onLibraryPage(LibraryPage page) { this.page = page; }
}
