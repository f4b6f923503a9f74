/*
 * Lets each network payload report a Type that wraps a ResourceLocation id.
 */
package dev.galretor.customjukeboxdiscs.forge;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
