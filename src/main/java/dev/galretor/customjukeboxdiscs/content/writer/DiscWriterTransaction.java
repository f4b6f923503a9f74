package dev.galretor.customjukeboxdiscs.content.writer;

import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;

/**
 * A write started against the input the client saw. It completes only if that input is unchanged,
 * is exactly one blank disc, and a track was given.
 */
public record DiscWriterTransaction(long expectedFingerprint) {
    public boolean canComplete(long currentFingerprint, boolean inputIsOneBlankDisc, TrackReference track) {
        return currentFingerprint == expectedFingerprint && inputIsOneBlankDisc && track != null;
    }
}
