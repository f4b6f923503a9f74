// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;
import com.mojang.serialization.codecs.*;
import java.util.function.*;
public abstract class MapCodec<A> {
  public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T map);
  public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map);
  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
  public Codec<A> codec() {
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return encode(value, ops, ops.emptyMap()); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input); }
    };
  }
}
