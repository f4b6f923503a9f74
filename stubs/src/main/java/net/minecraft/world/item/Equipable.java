// Stand-in for Minecraft's Equipable.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
public interface Equipable {
  EquipmentSlot m_40402_();
  /**
   * Skips the binding-curse check and awards no stat, unlike Minecraft.
   */
  default InteractionResultHolder<ItemStack> m_269277_(Item item, Level level, Player player, InteractionHand hand) {
    ItemStack held = player.m_21120_(hand), worn = player.m_6844_(m_40402_());
    if (ItemStack.m_41728_(held, worn)) return InteractionResultHolder.m_19100_(held);
    ItemStack kept = worn.m_41619_() ? held : worn.m_278832_();
    player.m_8061_(m_40402_(), held.m_278832_());
    return InteractionResultHolder.m_19092_(kept, level.f_46443_);
  }
}
