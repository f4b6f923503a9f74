/*
 * Pairs a link to import with the requesting player's UUID.
 */
package dev.galretor.customjukeboxdiscs.api.url;

import java.net.URI;
import java.util.UUID;

public record UrlImportRequest(URI source, UUID player) {
}
