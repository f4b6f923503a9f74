package dev.galretor.customjukeboxdiscs.api.url;

/** data: the OGG Vorbis bytes. */
public record UrlImportResult(String title, long durationMillis, byte[] data) {
}
