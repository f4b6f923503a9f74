// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;
public class RegisterEvent extends Event {
  private final ResourceKey<? extends Registry<?>> key;
  private final Registry<?> registry;
  public RegisterEvent(ResourceKey<? extends Registry<?>> key, Registry<?> registry) { this.key = key; this.registry = registry; }
  @SuppressWarnings("unchecked")
  public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> value) {
    if (this.key.equals(key)) Registry.m_122965_((Registry<T>) registry, name, value.get());
  }
}
