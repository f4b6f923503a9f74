// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;
import java.util.*;
import java.util.function.*;
public final class DataResult<R> {
  private final R value;
  private final String message;
  private DataResult(R value, String message) { this.value = value; this.message = message; }
  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }
  public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
  public Optional<PartialResult<R>> error() { return Optional.ofNullable(message).map(PartialResult::new); }
  public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return message == null ? success(f.apply(value)) : new DataResult<>(null, message); }
  @SuppressWarnings("unchecked")
  public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<? extends U>> f) { return message == null ? (DataResult<U>) f.apply(value) : new DataResult<>(null, message); }
  public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
    if (message == null) return value;
    onError.accept(message);
    throw new RuntimeException(message);
  }
  public record PartialResult<R>(String message) {}
}
