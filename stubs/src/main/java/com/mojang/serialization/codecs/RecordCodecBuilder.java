// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.function.*;
public final class RecordCodecBuilder<O, F> {
  private final Function<O, F> getter;
  private final MapCodec<F> codec;
  private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
  public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
  public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
  private <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) { return codec.encode(getter.apply(input), ops, map); }

  public static final class Instance<O> {
    public <A, B, C> P<O, A, B, C, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P<>(a, b, c); }
    public <A, B, C, D> P<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P<>(a, b, c, d); }
  }

  @SuppressWarnings("unchecked")
  public static final class P<O, A, B, C, D> {
    private final RecordCodecBuilder<O, ?>[] fields;
    P(RecordCodecBuilder<?, ?>... fields) { this.fields = (RecordCodecBuilder<O, ?>[]) fields; }
    public MapCodec<O> apply(Instance<O> i, Function3<A, B, C, O> f) { return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2])); }
    public MapCodec<O> apply(Instance<O> i, Function4<A, B, C, D, O> f) { return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3])); }
    private MapCodec<O> build(Function<Object[], O> make) {
      return new MapCodec<>() {
        public <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
          Object[] values = new Object[fields.length];
          for (int k = 0; k < values.length; k++) {
            DataResult<?> r = fields[k].codec.decode(ops, map);
            if (r.error().isPresent()) return r.map(x -> null);
            values[k] = r.result().orElse(null);
          }
          return DataResult.success(make.apply(values));
        }
        public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) {
          DataResult<T> r = DataResult.success(map);
          for (RecordCodecBuilder<O, ?> f : fields) r = r.flatMap(m -> f.encode(input, ops, m));
          return r;
        }
      };
    }
  }
}
