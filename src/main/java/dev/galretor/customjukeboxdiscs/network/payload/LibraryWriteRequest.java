/*
 * Carries only the hash of the library track to write, as a string of at most 64 characters.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Writes a library track to the disc in the open Disc Writer. */
public record LibraryWriteRequest(String sha256) implements CustomPacketPayload {
    public static final Type<LibraryWriteRequest> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "library_write"));
    public static final StreamCodec<FriendlyByteBuf, LibraryWriteRequest> STREAM_CODEC = StreamCodec.of(
            (b, p) -> b.m_130072_(p.sha256, 64),
            b -> new LibraryWriteRequest(b.m_130136_(64)));
    /**
     * Validation runs on every construction, so both the sender and the receiver reject a hash
     * that isn't 64 lowercase hex digits.
     */
    public LibraryWriteRequest { PayloadValidation.requireHash(sha256); }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
