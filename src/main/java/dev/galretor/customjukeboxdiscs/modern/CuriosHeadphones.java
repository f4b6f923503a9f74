/*
 * Looks through the Curios inventory of an entity for the first headphones item, returning the
 * empty stack if there is no inventory or no match.
 */
package dev.galretor.customjukeboxdiscs.modern;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

final class CuriosHeadphones {
    private CuriosHeadphones() {}

    static ItemStack find(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity).resolve()
                .flatMap(inventory -> inventory.findFirstCurio(stack -> stack.m_41720_() instanceof HeadphonesItem))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }
}
