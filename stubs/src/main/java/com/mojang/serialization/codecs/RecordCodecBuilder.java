// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.function.*;
public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {
  public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
  private <T> DataResult<T> encode(O input, DynamicOps<T> ops, DataResult<T> map) { return map.flatMap(m -> codec.encode(getter.apply(input), ops, m)); }
  public static final class Instance<O> {
    public <A, B, C> P<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P<>(a, b, c); }
  }
  public record P<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
    public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> f) {
      return new MapCodec<>() {
        // Decoding stops at the first failing field and reports only its error, while
        // DataFixerUpper's builder gathers the errors of every field.
        public <T> DataResult<O> decode(DynamicOps<T> ops, T map) { return a.codec.decode(ops, map).flatMap(x -> b.codec.decode(ops, map).flatMap(y -> c.codec.decode(ops, map).map(z -> f.apply(x, y, z)))); }
        public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) { return c.encode(input, ops, b.encode(input, ops, a.encode(input, ops, DataResult.success(map)))); }
      };
    }
  }
}
