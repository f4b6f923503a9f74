/*
 * A library entry: track, first uploader and shared flag.
 */
package dev.galretor.customjukeboxdiscs.storage;

import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import java.util.UUID;

public record TrackMetadata(TrackReference reference, UUID uploader, boolean shared) {
}
