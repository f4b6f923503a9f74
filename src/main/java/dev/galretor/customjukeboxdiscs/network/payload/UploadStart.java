/*
 * Opens an upload, sending fingerprint, hash, a title of at most 256 characters, duration and size
 * in that order. The receiver decodes them in the same order.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Announces an upload of size bytes; fingerprint is the writer input the client saw. */
public record UploadStart(long fingerprint, String sha256, String title, long durationMillis, int size) implements CustomPacketPayload {
    public static final Type<UploadStart> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "upload_start"));
    public static final StreamCodec<FriendlyByteBuf, UploadStart> STREAM_CODEC = StreamCodec.of(
            (b, p) -> { b.writeLong(p.fingerprint); b.m_130072_(p.sha256, 64); b.m_130072_(p.title, 256); b.writeLong(p.durationMillis); b.m_130130_(p.size); },
            b -> new UploadStart(b.readLong(), b.m_130136_(64), b.m_130136_(256), b.readLong(), b.m_130242_()));
    /**
     * A malformed hash fails construction during decoding, so such a packet never reaches the
     * server handler.
     */
    public UploadStart { PayloadValidation.requireHash(sha256); }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
