/*
 * Asks the server to import from a URL of at most 2048 characters, together with the writer
 * fingerprint. No check on the URL happens in this record.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record UrlImport(String url, long fingerprint) implements CustomPacketPayload {
    public static final Type<UrlImport> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "url_import"));
    public static final StreamCodec<FriendlyByteBuf, UrlImport> STREAM_CODEC = StreamCodec.of(
            (b, p) -> { b.m_130072_(p.url, 2048); b.writeLong(p.fingerprint); },
            b -> new UrlImport(b.m_130136_(2048), b.readLong()));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
