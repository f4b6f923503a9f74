// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;
import java.nio.*;
public interface DynamicOps<T> {
  T emptyMap();
  T createInt(int value);
  T createLong(long value);
  T createBoolean(boolean value);
  T createString(String value);
  T createByteList(ByteBuffer value);
  DataResult<Number> getNumberValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<ByteBuffer> getByteBuffer(T input);
  DataResult<T> mergeToMap(T map, T key, T value);
  DataResult<T> get(T input, String key);
  default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
}
