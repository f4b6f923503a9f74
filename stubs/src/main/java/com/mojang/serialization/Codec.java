// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;
import java.nio.*;
import java.util.function.*;
public interface Codec<A> {
  <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);
  <T> DataResult<A> parse(DynamicOps<T> ops, T input);
  Codec<Integer> INT = new Primitive<>(DynamicOps::createInt, (o, t) -> o.getNumberValue(t).map(Number::intValue));
  Codec<Long> LONG = new Primitive<>(DynamicOps::createLong, (o, t) -> o.getNumberValue(t).map(Number::longValue));
  Codec<Boolean> BOOL = new Primitive<>(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
  Codec<String> STRING = new Primitive<>(DynamicOps::createString, DynamicOps::getStringValue);
  Codec<ByteBuffer> BYTE_BUFFER = new Primitive<>(DynamicOps::createByteList, DynamicOps::getByteBuffer);
  static Codec<Integer> intRange(int min, int max) {
    Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
    return INT.flatXmap(check, check);
  }
  default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) { return from.apply(value).flatMap(a -> self.encodeStart(ops, a)); }
      public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(to); }
    };
  }
  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s))); }
  default MapCodec<A> fieldOf(String name) {
    return new MapCodec<>() {
      public <T> DataResult<A> decode(DynamicOps<T> ops, T map) { return ops.get(map, name).flatMap(t -> parse(ops, t)); }
      public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) { return encodeStart(ops, input).flatMap(t -> ops.mergeToMap(map, ops.createString(name), t)); }
    };
  }
}
@SuppressWarnings({"unchecked", "rawtypes"})
record Primitive<A>(BiFunction<DynamicOps<Object>, A, Object> write, BiFunction<DynamicOps<Object>, Object, DataResult<A>> read) implements Codec<A> {
  public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return DataResult.success((T) write.apply((DynamicOps) ops, value)); }
  public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read.apply((DynamicOps) ops, input); }
}
