// Stand-in for Minecraft's Inventory: slots 0-35 main (0-8 hotbar), 36-39 armor, 40 offhand.
package net.minecraft.world.entity.player;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
public class Inventory implements Container {
  public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_), f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_), f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
  private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
  public int f_35977_;
  public final Player f_35978_;
  public Inventory(Player player) { f_35978_ = player; }
  private ItemStack at(int slot, BiFunction<List<ItemStack>, Integer, ItemStack> action) {
    for (List<ItemStack> list : compartments) {
      if (slot >= 0 && slot < list.size()) return action.apply(list, slot);
      slot -= list.size();
    }
    return ItemStack.f_41583_;
  }
  public int m_6643_() { return 41; }
  public boolean m_7983_() { return compartments.stream().allMatch(list -> list.stream().allMatch(ItemStack::m_41619_)); }
  public ItemStack m_8020_(int slot) { return at(slot, List::get); }
  public ItemStack m_7407_(int slot, int amount) { return at(slot, (list, i) -> ContainerHelper.m_18969_(list, i, amount)); }
  public ItemStack m_8016_(int slot) { return at(slot, ContainerHelper::m_18966_); }
  public void m_6836_(int slot, ItemStack stack) { at(slot, (list, i) -> list.set(i, stack)); }
  /**
   * Empty here; Minecraft counts changes.
   */
  public void m_6596_() {}
  /**
   * Always true here; Minecraft checks the player's removal and distance.
   */
  public boolean m_6542_(Player player) { return true; }
  public void m_6211_() { compartments.forEach(NonNullList::clear); }
  /**
   * Empty input gives true here, unlike Minecraft, and the offhand is never filled.
   */
  public boolean m_36054_(ItemStack stack) {
    for (int i = -1; i < 72 && !stack.m_41619_(); i++) {
      ItemStack in = f_35974_.get(i < 0 ? f_35977_ : i % 36);
      if (i >= 36 && in.m_41619_()) f_35974_.set(i - 36, stack.m_41620_(stack.m_41741_()));
      else if (i < 36 && !in.m_41619_() && ItemStack.m_150942_(in, stack)) {
        int n = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
        if (n > 0) { in.m_41769_(n); stack.m_41774_(n); }
      }
    }
    return stack.m_41619_();
  }
}
