/*
 * Network payload reporting that the track with a given hash cannot be provided, using the same
 * codec shape and hash check as TrackRequest.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TrackUnavailable(String sha256) implements CustomPacketPayload {
    public static final Type<TrackUnavailable> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "track_unavailable"));
    public static final StreamCodec<FriendlyByteBuf, TrackUnavailable> STREAM_CODEC = StreamCodec.of(
            (buf, value) -> buf.m_130072_(value.sha256, 64),
            buf -> new TrackUnavailable(buf.m_130136_(64)));

    /**
     * Decoding builds the record through this constructor, so a received hash passes through
     * PayloadValidation.requireHash just like a locally built one.
     */
    public TrackUnavailable {
        PayloadValidation.requireHash(sha256);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
