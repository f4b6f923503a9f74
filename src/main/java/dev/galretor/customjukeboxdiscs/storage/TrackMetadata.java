package dev.galretor.customjukeboxdiscs.storage;

import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;

import java.util.UUID;

/** A stored track: what it is, who uploaded it and whether its uploader shared it. */
public record TrackMetadata(TrackReference reference, UUID uploader, boolean shared) {
}
