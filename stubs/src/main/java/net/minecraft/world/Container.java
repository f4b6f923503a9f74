// Stand-in for Minecraft's Container.
package net.minecraft.world;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
public interface Container {
  int m_6643_();
  boolean m_7983_();
  ItemStack m_8020_(int slot);
  ItemStack m_7407_(int slot, int amount);
  ItemStack m_8016_(int slot);
  void m_6836_(int slot, ItemStack stack);
  void m_6596_();
  boolean m_6542_(Player player);
  void m_6211_();
  default int m_6893_() { return 64; }
  default boolean m_7013_(int slot, ItemStack stack) { return true; }
  default void m_5856_(Player player) {}
  default void m_5785_(Player player) {}
  static boolean m_272074_(BlockEntity entity, Player player) {
    return entity.m_58904_() != null && entity.m_58904_().m_7702_(entity.m_58899_()) == entity && player.m_20238_(Vec3.m_82512_(entity.m_58899_())) <= 64;
  }
}
