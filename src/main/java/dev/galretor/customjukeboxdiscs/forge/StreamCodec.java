/*
 * Pairs a writer and a reader for one payload type, and `of` adapts two plain functions into one.
 * The decoder must read fields in exactly the order the encoder wrote them.
 */
package dev.galretor.customjukeboxdiscs.forge;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B, T> {
    void encode(B buf, T value);

    T decode(B buf);

    static <B, T> StreamCodec<B, T> of(BiConsumer<B, T> encoder, Function<B, T> decoder) {
        return new StreamCodec<>() {
            @Override public void encode(B buf, T value) { encoder.accept(buf, value); }
            @Override public T decode(B buf) { return decoder.apply(buf); }
        };
    }
}
