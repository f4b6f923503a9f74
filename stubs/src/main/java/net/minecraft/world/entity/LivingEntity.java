// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public abstract class LivingEntity extends Entity {
  protected LivingEntity(Level level) { super(level); }
  public abstract ItemStack m_6844_(EquipmentSlot slot);
  public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
  public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
  public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
  public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
  public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
  /**
   * Always right here; Minecraft's players take it from their settings.
   */
  public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
