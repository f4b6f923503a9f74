/*
 * Network payload requesting a change to a track's shared flag, with a page and scope, reusing
 * other payloads' checks.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record LibraryShareRequest(String sha256, boolean shared, int page, String scope) implements CustomPacketPayload {
    public static final Type<LibraryShareRequest> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "library_share"));
    public static final StreamCodec<FriendlyByteBuf, LibraryShareRequest> STREAM_CODEC = StreamCodec.of(
            (buf, value) -> {
                // The hash and scope use 64 and 8 here and the same values in m_130136_ on decode;
                // field order must match on both sides.
                buf.m_130072_(value.sha256, 64);
                buf.writeBoolean(value.shared);
                buf.m_130130_(value.page);
                buf.m_130072_(value.scope, 8);
            },
            buf -> new LibraryShareRequest(buf.m_130136_(64), buf.readBoolean(), buf.m_130242_(), buf.m_130136_(8)));

    public LibraryShareRequest {
        // Reuse the validation of the hash, page and scope payloads
        new LibraryWriteRequest(sha256);
        // Both objects are discarded; an exception from either constructor stops this record from
        // being built.
        new LibraryPageRequest(page, scope);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
