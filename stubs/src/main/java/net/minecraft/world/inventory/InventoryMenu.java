// Stand-in for Minecraft's InventoryMenu.
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
public class InventoryMenu extends AbstractContainerMenu {
  /**
   * Adds no slots, unlike Minecraft's.
   */
  public InventoryMenu() { super(null, 0); }
  public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
  public boolean m_6875_(Player player) { return true; }
}
