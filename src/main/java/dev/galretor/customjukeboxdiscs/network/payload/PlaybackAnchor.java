/*
 * Encodes a sound source as its kind's ordinal followed by that kind's value only. Fields that
 * don't belong to the kind hold null or -1.
 */
package dev.galretor.customjukeboxdiscs.network.payload;

import dev.galretor.customjukeboxdiscs.forge.StreamCodec;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

/** Where a sound plays from: a device (music player, moving jukebox), an entity or a block. Only its kind's field is set. */
public record PlaybackAnchor(Kind kind, UUID device, int entity, BlockPos pos) {
    public enum Kind { DEVICE, ENTITY, BLOCK }
    public static final StreamCodec<FriendlyByteBuf, PlaybackAnchor> STREAM_CODEC = StreamCodec.of((b, p) -> {
        // The ordinal is the wire tag, so reordering Kind changes the format. An out-of-range tag
        // fails when indexing Kind.values().
        b.m_130130_(p.kind.ordinal());
        switch (p.kind) { case DEVICE -> b.m_130077_(p.device); case ENTITY -> b.m_130130_(p.entity); case BLOCK -> b.m_130064_(p.pos); }
    }, b -> switch (Kind.values()[b.m_130242_()]) { case DEVICE -> device(b.m_130259_()); case ENTITY -> onEntity(b.m_130242_()); case BLOCK -> atBlock(b.m_130135_()); });

    public static PlaybackAnchor device(UUID device) { return new PlaybackAnchor(Kind.DEVICE, device, -1, null); }
    public static PlaybackAnchor onEntity(int entity) { return new PlaybackAnchor(Kind.ENTITY, null, entity, null); }
    public static PlaybackAnchor atBlock(BlockPos pos) { return new PlaybackAnchor(Kind.BLOCK, null, -1, pos); }
}
