/*
 * Network payload telling the receiver to stop playback for one anchor; its only field is encoded
 * and decoded by PlaybackAnchor's own codec, so its wire format follows that codec.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record JukeboxStop(PlaybackAnchor anchor) implements CustomPacketPayload {
    public static final Type<JukeboxStop> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "jukebox_stop"));
    /**
     * Adds no bytes of its own around the anchor.
     */
    public static final StreamCodec<FriendlyByteBuf, JukeboxStop> STREAM_CODEC = StreamCodec.of(
            (buf, value) -> PlaybackAnchor.STREAM_CODEC.encode(buf, value.anchor),
            buf -> new JukeboxStop(PlaybackAnchor.STREAM_CODEC.decode(buf)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
