/*
 * Turns a source that yields float samples chunk by chunk into the bytes m_7118_ must return, as
 * little-endian signed 16-bit values.
 */
package dev.galretor.customjukeboxdiscs.client.audio;

import it.unimi.dsi.fastutil.floats.FloatArrayList;
import it.unimi.dsi.fastutil.floats.FloatConsumer;

import java.io.IOException;

import net.minecraft.client.sounds.AudioStream;

public interface FloatSampleSource extends AudioStream {
    boolean readChunk(FloatConsumer output) throws IOException;

    @Override
    default java.nio.ByteBuffer m_7118_(int size) throws IOException {
        FloatArrayList samples = new FloatArrayList();
        // Each sample becomes two bytes, so a request for 4096 bytes stops once 2048 samples are
        // held; the last chunk may overshoot, and an ended source yields fewer.
        while (samples.size() * 2 < size && readChunk(samples::add)) {
            // Read chunks until the requested number of bytes is buffered or the source ends.
        }

        java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocateDirect(samples.size() * 2)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (float sample : samples) {
            // Scaled by 32768, rounded and clamped: 1.0 gives 32768, clamped to 32767, while -1.0
            // gives -32768.
            bytes.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * 32768.0F))));
        }
        // Flipping makes the written bytes readable from position zero.
        return bytes.flip();
    }
}
