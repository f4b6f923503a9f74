/*
 * Network payload requesting a track by its hash; PayloadValidation.requireHash checks the hash on
 * every construction, including decoding.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TrackRequest(String sha256) implements CustomPacketPayload {
    public static final Type<TrackRequest> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "track_request"));
    /**
     * The 64 given when writing is also given to m_130136_ when reading, keeping both sides
     * symmetric.
     */
    public static final StreamCodec<FriendlyByteBuf, TrackRequest> STREAM_CODEC = StreamCodec.of(
            (buf, value) -> buf.m_130072_(value.sha256, 64),
            buf -> new TrackRequest(buf.m_130136_(64)));

    public TrackRequest {
        PayloadValidation.requireHash(sha256);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
