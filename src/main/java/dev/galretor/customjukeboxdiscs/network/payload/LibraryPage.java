package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** A writer library page as JSON: page, pages, scope, rows of hash, title, duration, shared, canShare. */
public record LibraryPage(String json) implements CustomPacketPayload {
    public static final Type<LibraryPage> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "library_page"));
    public static final StreamCodec<FriendlyByteBuf, LibraryPage> STREAM_CODEC = StreamCodec.of(
            (b, p) -> b.m_130072_(p.json, 30000),
            b -> new LibraryPage(b.m_130136_(30000)));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
