/*
 * Asks for one page of the writer library within a scope, sending the page first and then a scope
 * of at most 8 characters.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record LibraryPageRequest(int page, String scope) implements CustomPacketPayload {
    public static final Type<LibraryPageRequest> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "library_page_request"));
    public static final StreamCodec<FriendlyByteBuf, LibraryPageRequest> STREAM_CODEC = StreamCodec.of(
            (b, p) -> { b.m_130130_(p.page); b.m_130072_(p.scope, 8); },
            b -> new LibraryPageRequest(b.m_130242_(), b.m_130136_(8)));
    /**
     * Decoding goes through this constructor too, so a negative page, or any scope other than all,
     * own or shared, makes the packet fail to decode.
     */
    public LibraryPageRequest { if (page < 0 || !scope.matches("all|own|shared")) throw new IllegalArgumentException("Invalid library page"); }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
