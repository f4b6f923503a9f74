/*
 * Carries status text for the writer to the client, limited to 1024 characters. A longer message
 * fails to encode, and a longer incoming one fails to decode.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record WriterStatus(String message) implements CustomPacketPayload {
    public static final Type<WriterStatus> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "writer_status"));
    public static final StreamCodec<FriendlyByteBuf, WriterStatus> STREAM_CODEC = StreamCodec.of(
            (b, p) -> b.m_130072_(p.message, 1024),
            b -> new WriterStatus(b.m_130136_(1024)));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
