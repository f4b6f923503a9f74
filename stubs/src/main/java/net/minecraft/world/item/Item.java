// Stand-in for Minecraft's Item.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
public class Item {
  private final int maxStackSize;
  public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
  /**
   * Returns a pass for every item; Minecraft starts eating when the item is food.
   */
  public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
  public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
  public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
  public int m_41459_() { return maxStackSize; }
  public static class Properties {
    int maxStackSize = 64;
    public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
  }
}
