/*
 * Reads a stack's device id, creating and storing a random one the first time, so repeated calls
 * on the same stack return the same UUID. A malformed stored id makes UUID.fromString throw.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.ModDataComponents;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/** Each stack is one device, named by its PLAYER_ID. */
public interface PortablePlayerItem {
    static UUID identity(ItemStack stack) {
        String id = ModDataComponents.get(stack, ModDataComponents.PLAYER_ID);
        if (id != null) return UUID.fromString(id);
        UUID created = UUID.randomUUID();
        ModDataComponents.set(stack, ModDataComponents.PLAYER_ID, created.toString());
        return created;
    }
}
