package dev.galretor.customjukeboxdiscs.network;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class PayloadRulesTest {
    static final String HASH = "ab".repeat(32);

    static FriendlyByteBuf bytes(Consumer<FriendlyByteBuf> writer) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        writer.accept(buf);
        return new FriendlyByteBuf(buf.bytes());
    }

    @Test
    void malformedPayloadsAreRefusedWhileDecoding() {
        assertThrows(IllegalArgumentException.class, () -> TrackRequest.STREAM_CODEC.decode(bytes(b -> b.m_130072_("AB".repeat(32), 64))));
        assertThrows(IllegalArgumentException.class, () -> TrackUnavailable.STREAM_CODEC.decode(bytes(b -> b.m_130072_("ab".repeat(31), 64))));
        assertEquals(HASH, TrackRequest.STREAM_CODEC.decode(bytes(b -> b.m_130072_(HASH, 64))).sha256());
        PlaybackAnchor anchor = PlaybackAnchor.onEntity(7);
        assertThrows(IllegalArgumentException.class, () -> JukeboxSettings.STREAM_CODEC.decode(bytes(b -> { PlaybackAnchor.STREAM_CODEC.encode(b, anchor); b.m_130130_(0); b.m_130130_(50); })));
        assertThrows(IllegalArgumentException.class, () -> LibraryPageRequest.STREAM_CODEC.decode(bytes(b -> { b.m_130130_(0); b.m_130072_("mine", 8); })));
        assertThrows(IllegalArgumentException.class, () -> LibraryPageRequest.STREAM_CODEC.decode(bytes(b -> { b.m_130130_(-1); b.m_130072_("own", 8); })));
        assertThrows(IllegalArgumentException.class, () -> LibraryShareRequest.STREAM_CODEC.decode(bytes(b -> { b.m_130072_(HASH, 64); b.writeBoolean(true); b.m_130130_(0); b.m_130072_("every", 8); })));
    }

    @Test
    void anchorsKeepTheirKind() {
        for (PlaybackAnchor anchor : new PlaybackAnchor[] {PlaybackAnchor.device(UUID.randomUUID()), PlaybackAnchor.onEntity(42), PlaybackAnchor.atBlock(new BlockPos(1, -2, 3))}) {
            assertEquals(anchor, PlaybackAnchor.STREAM_CODEC.decode(bytes(b -> PlaybackAnchor.STREAM_CODEC.encode(b, anchor))));
        }
    }
}
