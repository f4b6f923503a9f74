/*
 * Tells a client to play a track from an anchor, starting at elapsedMillis. The wire order is
 * anchor, a hash of up to 64 characters, a title of up to 32767, duration, then elapsed time, and
 * decoding reads them in that order. The hash is not validated in this record.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record JukeboxPlay(PlaybackAnchor anchor, TrackReference track, long elapsedMillis) implements CustomPacketPayload {
    public static final Type<JukeboxPlay> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "jukebox_play"));
    public static final StreamCodec<FriendlyByteBuf, JukeboxPlay> STREAM_CODEC = StreamCodec.of(
            (b, p) -> { PlaybackAnchor.STREAM_CODEC.encode(b, p.anchor); b.m_130072_(p.track.sha256(), 64); b.m_130072_(p.track.title(), 32767); b.writeLong(p.track.durationMillis()); b.writeLong(p.elapsedMillis); },
            b -> new JukeboxPlay(PlaybackAnchor.STREAM_CODEC.decode(b), new TrackReference(b.m_130136_(64), b.m_130136_(32767), b.readLong()), b.readLong()));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
