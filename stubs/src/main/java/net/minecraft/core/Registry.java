// Stand-in for Minecraft's Registry.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;
public class Registry<T> implements Iterable<T> {
  private final Map<ResourceLocation, T> byId = new HashMap<>();
  private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
  public Registry(ResourceKey<? extends Registry<T>> key) {}
  public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
    if (registry.byId.putIfAbsent(id, value) != null || registry.byValue.putIfAbsent(value, id) != null) throw new IllegalStateException("Duplicate registration " + id);
    return value;
  }
  public ResourceLocation m_7981_(T value) { return byValue.get(value); }
  public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
  public Iterator<T> iterator() { return byValue.keySet().iterator(); }
  /**
   * Minecraft's block and item registries return air for an unknown id; this gives null.
   */
  public T m_7745_(ResourceLocation id) { return byId.get(id); }
}
