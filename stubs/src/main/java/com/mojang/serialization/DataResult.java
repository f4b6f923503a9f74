// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;
import java.util.*;
import java.util.function.*;
public record DataResult<R>(R value, String message) {
  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }
  public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
  public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return flatMap(v -> success(f.apply(v))); }
  @SuppressWarnings("unchecked")
  public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<? extends U>> f) { return message == null ? (DataResult<U>) f.apply(value) : new DataResult<>(null, message); }
  /**
   * allowPartial is ignored; errors here carry no partial result, so any error throws.
   */
  public R getOrThrow(boolean allowPartial, Consumer<String> onError) { if (message != null) { onError.accept(message); throw new RuntimeException(message); } return value; }
}
