/*
 * Finds worn headphones, checking the head equipment slot first and then Curios slots when Curios
 * is installed, and returns the empty stack when none are found.
 */
package dev.galretor.customjukeboxdiscs.modern;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public final class HeadphoneEquipment {
    private HeadphoneEquipment() {}

    public static ItemStack find(LivingEntity entity) {
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        if (head.m_41720_() instanceof HeadphonesItem) {
            return head;
        }
        // CuriosHeadphones is referenced only when Curios is loaded, which keeps its Curios API
        // imports from being needed otherwise.
        return ModList.get().isLoaded("curios") ? CuriosHeadphones.find(entity) : ItemStack.f_41583_;
    }
}
