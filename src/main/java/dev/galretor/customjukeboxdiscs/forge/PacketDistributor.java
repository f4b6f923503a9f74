package dev.galretor.customjukeboxdiscs.forge;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Holds the mod's single network channel plus two helpers that send payloads over it, one to the
 * server and one to a chosen player.
 */
public final class PacketDistributor {
    /**
     * Client and server each accept only the exact version string "4-forge", so a peer reporting
     * any other string is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("customjukeboxdiscs", "main"),
            () -> "4-forge",
            version -> "4-forge".equals(version),
            version -> "4-forge".equals(version));
    static int nextId;

    public static void sendToServer(CustomPacketPayload payload) {
        CHANNEL.sendToServer(payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player), payload);
    }
}
