/*
 * Adapts OggAudioStream to FloatSampleSource by reading its 16-bit little-endian output in
 * 8192-byte requests and turning each short into a float.
 */
package dev.galretor.customjukeboxdiscs.client.audio;

import com.mojang.blaze3d.audio.OggAudioStream;

import it.unimi.dsi.fastutil.floats.FloatConsumer;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;

public final class OggSampleSource implements FloatSampleSource {
    private final OggAudioStream delegate;

    public OggSampleSource(InputStream input) throws IOException {
        this.delegate = new OggAudioStream(input);
    }

    @Override
    public AudioFormat m_6206_() {
        return delegate.m_6206_();
    }

    @Override
    public boolean readChunk(FloatConsumer output) throws IOException {
        java.nio.ByteBuffer bytes = delegate.m_7118_(8192).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // An empty buffer from the delegate marks the end of the stream, which stops the read loop
        // in FloatSampleSource.
        if (!bytes.hasRemaining()) {
            return false;
        }

        while (bytes.remaining() >= 2) {
            // Dividing by 32768 maps -32768 to -1.0 and 32767 to just under 1.0, the inverse of
            // the scaling in FloatSampleSource; a trailing odd byte is left unread.
            output.accept(bytes.getShort() / 32768.0F);
        }
        return true;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
