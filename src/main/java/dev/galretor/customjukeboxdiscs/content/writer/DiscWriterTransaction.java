/*
 * Remembers the writer input fingerprint seen when a write began. The write can complete only if
 * the fingerprint is unchanged, the input is exactly one blank disc, and the track is not null.
 */
package dev.galretor.customjukeboxdiscs.content.writer;

import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;

public record DiscWriterTransaction(long expectedFingerprint) {
    public boolean canComplete(long currentFingerprint, boolean inputIsOneBlankDisc, TrackReference track) {
        return currentFingerprint == expectedFingerprint && inputIsOneBlankDisc && track != null;
    }
}
