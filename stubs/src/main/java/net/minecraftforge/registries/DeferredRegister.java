// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;
public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final String namespace;
  private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) { this.key = key; this.namespace = namespace; }
  public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String namespace) { return new DeferredRegister<>(key, namespace); }

  @SuppressWarnings("unchecked")
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
    RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(namespace, name));
    entries.put((RegistryObject<T>) object, factory);
    return object;
  }

  /**
   * Each call adds another listener; Forge throws if this is called a second time.
   */
  public void register(IEventBus bus) {
    bus.addListener((RegisterEvent event) -> entries.forEach((object, factory) -> event.register(key, object.getId(), () -> object.value = factory.get())));
  }
}
