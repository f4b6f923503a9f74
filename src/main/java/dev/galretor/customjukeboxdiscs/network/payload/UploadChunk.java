/*
 * Carries one slice of an upload from the client, as hash, offset, then data. The decoder rejects
 * data over 30000 bytes and the constructor rejects a malformed hash; the offset is not checked in
 * this record.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record UploadChunk(String sha256, int offset, byte[] data) implements CustomPacketPayload {
    public static final Type<UploadChunk> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "upload_chunk"));
    public static final StreamCodec<FriendlyByteBuf, UploadChunk> STREAM_CODEC = StreamCodec.of(
            (b, p) -> { b.m_130072_(p.sha256, 64); b.m_130130_(p.offset); b.m_130087_(p.data); },
            b -> new UploadChunk(b.m_130136_(64), b.m_130242_(), b.m_130101_(30000)));
    public UploadChunk { PayloadValidation.requireHash(sha256); }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
