// Stand-in for Minecraft's Player; useItem/useItemOn act out right-clicks.
package net.minecraft.world.entity.player;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public abstract class Player extends LivingEntity {
  public final List<Component> messages = new ArrayList<>();
  private final Inventory inventory = new Inventory(this);
  public final InventoryMenu f_36095_ = new InventoryMenu();
  public AbstractContainerMenu f_36096_ = f_36095_;
  protected Player(Level level, String name) {
    super(level);
    f_19820_ = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    eyeHeight = 1.62F;
  }
  public Inventory m_150109_() { return inventory; }
  public boolean m_36341_() { return m_6144_(); }
  /**
   * Keeps each message in a list; Minecraft's base player does nothing here.
   */
  public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
  private int inventoryIndex(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : slot == EquipmentSlot.OFFHAND ? 40 : 36 + slot.m_20749_(); }
  @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(inventoryIndex(slot)); }
  @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(inventoryIndex(slot), stack); }
  /**
   * Ignores the second argument and gives the entity no motion or pickup delay, both of which
   * Minecraft sets.
   */
  public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
    if (stack.m_41619_()) return null;
    ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
    if (!m_9236_().f_46443_) m_9236_().m_7967_(entity);
    return entity;
  }
  public void m_6915_() { f_36096_.m_6877_(this); f_36096_ = f_36095_; }
  public InteractionResult useItem(InteractionHand hand) {
    ItemStack stack = m_21120_(hand);
    if (stack.m_41619_()) return InteractionResult.PASS;
    InteractionResultHolder<ItemStack> result = stack.m_41682_(m_9236_(), this, hand);
    if (result.m_19095_() != stack) m_21008_(hand, result.m_19095_());
    return result.m_19089_();
  }
  public InteractionResult useItemOn(BlockHitResult hit) {
    BlockState state = m_9236_().m_8055_(hit.m_82425_());
    InteractionResult result = InteractionResult.PASS;
    if (!m_36341_() || m_21205_().m_41619_() && m_21206_().m_41619_()) result = state.m_60664_(m_9236_(), this, InteractionHand.MAIN_HAND, hit);
    if (!result.m_19077_() && !m_21205_().m_41619_()) result = m_21205_().m_41661_(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
    return result.m_19077_() || result == InteractionResult.FAIL ? result : useItem(InteractionHand.MAIN_HAND);
  }
}
