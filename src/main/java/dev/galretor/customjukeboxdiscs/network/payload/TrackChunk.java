/*
 * Sends one slice of a track's bytes to a client, as hash, size, offset, then data. Decoding
 * accepts at most 30000 bytes of data, so longer tracks must be split across several chunks. The
 * hash is checked on construction on both sides.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TrackChunk(String sha256, int size, int offset, byte[] data) implements CustomPacketPayload {
    public static final Type<TrackChunk> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "track_chunk"));
    public static final StreamCodec<FriendlyByteBuf, TrackChunk> STREAM_CODEC = StreamCodec.of(
            (b, p) -> { b.m_130072_(p.sha256, 64); b.m_130130_(p.size); b.m_130130_(p.offset); b.m_130087_(p.data); },
            b -> new TrackChunk(b.m_130136_(64), b.m_130242_(), b.m_130242_(), b.m_130101_(30000)));
    public TrackChunk { PayloadValidation.requireHash(sha256); }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
