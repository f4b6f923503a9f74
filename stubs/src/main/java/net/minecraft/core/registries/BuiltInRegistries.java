// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
/**
 * Nothing here is frozen, so late registration succeeds where Minecraft would throw.
 */
public final class BuiltInRegistries {
  public static final Registry<Registry<?>> f_257047_ = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("root")));
  public static final Registry<Item> f_257033_ = add(Registries.f_256913_);
  public static final Registry<Block> f_256975_ = add(Registries.f_256747_);
  public static final Registry<BlockEntityType<?>> f_257049_ = add(Registries.f_256922_);
  public static final Registry<MenuType<?>> f_256818_ = add(Registries.f_256798_);
  private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) { return Registry.m_122965_(f_257047_, key.m_135782_(), new Registry<T>(key)); }
}
