/*
 * Defines the headphones item, which is equipped in the head slot. Using it under one condition
 * toggles a client-config HUD indicator; otherwise it goes through the standard equip path. It
 * also adds five fixed lines of gray help text to the tooltip.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.config.ClientConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class HeadphonesItem extends Item implements Equipable {
    public HeadphonesItem(Properties properties) { super(properties); }
    /**
     * Reports the head slot as this item's equipment slot.
     */
    @Override public EquipmentSlot m_40402_() { return EquipmentSlot.HEAD; }

    /**
     * The guarded branch flips the indicator setting and posts a status message only when
     * level.f_46443_ is true, and passes that same flag to the result holder. Every other use is
     * handed to m_269277_.
     */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (player.m_6144_()) {
            if (level.f_46443_) {
                // The new value is the inverse of the stored setting, so each use flips it and the
                // message shows the value just saved.
                boolean visible = !ClientConfig.INSTANCE.headphoneIndicator();
                ClientConfig.INSTANCE.setHeadphoneIndicator(visible);
                player.m_5661_(net.minecraft.network.chat.Component.m_237113_("Headphone indicator: " + (visible ? "on" : "off")), true);
            }
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
        }
        return m_269277_(this, level, player, hand);
    }

    /**
     * The same five lines are added for every stack, whatever the flag or the stack's data.
     */
    @Override public void m_7373_(ItemStack stack, Level level,
            List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
        tooltip.add(net.minecraft.network.chat.Component.m_237113_("Right-click to equip, or use a head / Curios head slot.")
                .m_130940_(net.minecraft.ChatFormatting.GRAY));
        tooltip.add(net.minecraft.network.chat.Component.m_237113_("Sneak + right-click in hand: toggle the HUD indicator.")
                .m_130940_(net.minecraft.ChatFormatting.GRAY));
        tooltip.add(net.minecraft.network.chat.Component.m_237113_("Only your Portable Music Player becomes private.")
                .m_130940_(net.minecraft.ChatFormatting.GRAY));
        tooltip.add(net.minecraft.network.chat.Component.m_237113_("While worn, only you hear your portable music.")
                .m_130940_(net.minecraft.ChatFormatting.GRAY));
        tooltip.add(net.minecraft.network.chat.Component.m_237113_("Does not affect block players or other sounds.")
                .m_130940_(net.minecraft.ChatFormatting.GRAY));
    }
}
