/*
 * Wraps an audio stream so that, once the flag reports cancellation, m_7118_ returns an empty
 * direct buffer; format and close calls pass straight through to the wrapped stream.
 */
package dev.galretor.customjukeboxdiscs.client.audio;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.sounds.AudioStream;

final class CancellableAudioStream implements AudioStream {
    private final AudioStream source;
    private final BooleanSupplier cancelled;

    CancellableAudioStream(AudioStream source, BooleanSupplier cancelled) {
        this.source = source;
        this.cancelled = cancelled;
    }

    @Override
    public AudioFormat m_6206_() {
        return source.m_6206_();
    }

    @Override
    public java.nio.ByteBuffer m_7118_(int size) throws IOException {
        // Checked first so a cancelled stream never pulls more data from the source.
        if (cancelled.getAsBoolean()) {
            return java.nio.ByteBuffer.allocateDirect(0);
        }
        java.nio.ByteBuffer buffer = source.m_7118_(size);
        // Checked again because cancellation may arrive while the source read is running; the
        // fetched data is then dropped.
        return cancelled.getAsBoolean() ? java.nio.ByteBuffer.allocateDirect(0) : buffer;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
