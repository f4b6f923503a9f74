/*
 * Network payload carrying one on/off playback preference, written and read as a single boolean
 * with no validation, since either value is allowed.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record PlaybackPreference(boolean enabled) implements CustomPacketPayload {
    public static final Type<PlaybackPreference> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "playback_preference"));
    /**
     * Encoding and decoding mirror each other exactly, so the payload body is the single byte from
     * writeBoolean.
     */
    public static final StreamCodec<FriendlyByteBuf, PlaybackPreference> STREAM_CODEC = StreamCodec.of(
            (buffer, value) -> buffer.writeBoolean(value.enabled),
            buffer -> new PlaybackPreference(buffer.readBoolean()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
