package dev.galretor.customjukeboxdiscs.api.url;

import java.net.URI;
import java.util.UUID;

/** A link to import, and the player who sent it. */
public record UrlImportRequest(URI source, UUID player) {
}
