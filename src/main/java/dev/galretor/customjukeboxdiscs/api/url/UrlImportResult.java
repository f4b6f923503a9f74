package dev.galretor.customjukeboxdiscs.api.url;

/** An imported track: its title, length and OGG Vorbis bytes. */
public record UrlImportResult(String title, long durationMillis, byte[] data) {
}
