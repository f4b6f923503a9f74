// Stand-in for Forge's NetworkEvent: handlers already run on the receiving half's thread, so enqueued work runs at once.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
  public record Context(ServerPlayer getSender) {
    public void enqueueWork(Runnable work) { work.run(); }
    public void setPacketHandled(boolean handled) {}
  }
}
