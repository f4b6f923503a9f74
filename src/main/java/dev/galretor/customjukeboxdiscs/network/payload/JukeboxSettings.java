/*
 * Network payload carrying a jukebox's playback anchor, range and volume, encoded in a fixed order
 * and range-checked whenever it is constructed.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record JukeboxSettings(PlaybackAnchor anchor, int range, int volume) implements CustomPacketPayload {
    public static final Type<JukeboxSettings> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "jukebox_settings"));
    public static final StreamCodec<FriendlyByteBuf, JukeboxSettings> STREAM_CODEC = StreamCodec.of(
            (buf, value) -> {
                // Decoding reads anchor, range, then volume in this same order, so both sides must
                // change together.
                PlaybackAnchor.STREAM_CODEC.encode(buf, value.anchor);
                buf.m_130130_(value.range);
                buf.m_130130_(value.volume);
            },
            buf -> new JukeboxSettings(
                    PlaybackAnchor.STREAM_CODEC.decode(buf),
                    buf.m_130242_(),
                    buf.m_130242_()));

    public JukeboxSettings {
        // Accepts range 1..1024 and volume 0..100 inclusive; range 0 or volume 101 throws, and
        // decoding goes through this check too.
        if (range < 1 || range > 1024 || volume < 0 || volume > 100) {
            throw new IllegalArgumentException("Invalid jukebox audio settings");
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
