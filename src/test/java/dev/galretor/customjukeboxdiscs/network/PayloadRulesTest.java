/*
 * Checks that stream codecs reject bad fields while decoding, and that every kind of
 * PlaybackAnchor comes back equal after a round trip. bytes runs the writer, then copies the
 * result into a fresh buffer, so decoding starts at the first byte as it would on receipt.
 */
package dev.galretor.customjukeboxdiscs.network;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class PayloadRulesTest {
    static FriendlyByteBuf bytes(Consumer<FriendlyByteBuf> writer) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        writer.accept(buf);
        return new FriendlyByteBuf(buf.bytes());
    }

    @Test
    void malformedPayloadsAreRefusedWhileDecodingAndAnchorsKeepTheirKind() {
        // Three payloads must be refused: a 64-character hash written as AB pairs, settings whose
        // two numbers are 0 and 50, and a share request with the scope "every".
        assertThrows(IllegalArgumentException.class, () -> TrackRequest.STREAM_CODEC.decode(bytes(b -> b.m_130072_("AB".repeat(32), 64))));
        assertThrows(IllegalArgumentException.class, () -> JukeboxSettings.STREAM_CODEC.decode(bytes(b -> { PlaybackAnchor.STREAM_CODEC.encode(b, PlaybackAnchor.onEntity(7)); b.m_130130_(0); b.m_130130_(50); })));
        assertThrows(IllegalArgumentException.class, () -> LibraryShareRequest.STREAM_CODEC.decode(bytes(b -> { b.m_130072_("ab".repeat(32), 64); b.writeBoolean(true); b.m_130130_(0); b.m_130072_("every", 8); })));
        for (PlaybackAnchor anchor : List.of(PlaybackAnchor.device(UUID.randomUUID()), PlaybackAnchor.onEntity(42), PlaybackAnchor.atBlock(new BlockPos(1, -2, 3))))
            assertEquals(anchor, PlaybackAnchor.STREAM_CODEC.decode(bytes(b -> PlaybackAnchor.STREAM_CODEC.encode(b, anchor))));
    }
}
