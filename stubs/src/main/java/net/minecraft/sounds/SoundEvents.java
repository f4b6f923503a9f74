// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;
import net.minecraft.resources.*;
public class SoundEvents {
  public static final SoundEvent f_11713_ = SoundEvent.m_262824_(new ResourceLocation("item.book.page_turn"));
  public static final SoundEvent f_11714_ = SoundEvent.m_262824_(new ResourceLocation("item.book.put"));
}
