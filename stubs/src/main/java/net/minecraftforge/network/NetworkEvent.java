// Stand-in for Forge's NetworkEvent: handlers already run on the receiving half's thread, so enqueued work runs at once.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public record Context(NetworkDirection getDirection, ServerPlayer getSender) {
        public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
        public void setPacketHandled(boolean handled) {}
    }
}
