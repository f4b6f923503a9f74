// Stand-in for Minecraft's AbstractContainerMenu: slot transfer, quick-move, slot sync to the client.
package net.minecraft.world.inventory;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import stubhost.game.*;
public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
  public final int f_38840_;
  private final MenuType<?> menuType;
  private final List<ItemStack> sent = new ArrayList<>();
  public ServerPlayer viewer;
  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; f_38840_ = containerId; }
  public MenuType<?> m_6772_() { return menuType; }
  protected Slot m_38897_(Slot slot) { slot.f_40219_ = f_38839_.size(); f_38839_.add(slot); sent.add(null); return slot; }
  public abstract ItemStack m_7648_(Player player, int index);
  public abstract boolean m_6875_(Player player);
  public boolean m_6366_(Player player, int id) { return false; }
  protected static void m_38869_(Container container, int size) {
    if (container.m_6643_() < size) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
  }
  /**
   * Empty here; Minecraft gives back or drops the item held on the cursor.
   */
  public void m_6877_(Player player) {}
  /**
   * Syncs only slot contents; Minecraft also syncs the cursor item and data slots.
   */
  public void m_38946_() {
    for (int i = 0; i < f_38839_.size(); i++) {
      int slot = i;
      ItemStack now = f_38839_.get(i).m_7993_().m_41777_();
      if (sent.get(i) != null && ItemStack.m_41728_(sent.get(i), now)) continue;
      sent.set(i, now);
      if (Game.current() != null) Game.current().toClient(viewer, () -> {
        Player client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.f_36096_.f_38840_ == f_38840_) client.f_36096_.f_38839_.get(slot).m_5852_(now.m_41777_());
      });
    }
  }
  protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int pass = 0; pass < 2; pass++) {
      for (int i = reverse ? end - 1 : start; !stack.m_41619_() && i >= start && i < end; i += reverse ? -1 : 1) {
        Slot slot = f_38839_.get(i);
        ItemStack in = slot.m_7993_();
        int n = Math.min(stack.m_41613_(), slot.m_5866_(stack) - in.m_41613_());
        if (pass == 0 && stack.m_41753_() && !in.m_41619_() && ItemStack.m_150942_(stack, in) && n > 0) { stack.m_41774_(n); in.m_41769_(n); slot.m_6654_(); moved = true; }
        if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) { slot.m_269060_(stack.m_41620_(n)); return true; }
      }
    }
    return moved;
  }
  /**
   * Only quick-move does anything here, and the button is ignored, unlike Minecraft.
   */
  public void m_150399_(int slotId, int button, ClickType type, Player player) {
    if (type == ClickType.QUICK_MOVE) for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && ItemStack.m_41656_(f_38839_.get(slotId).m_7993_(), moved); ) moved = m_7648_(player, slotId);
  }
}
