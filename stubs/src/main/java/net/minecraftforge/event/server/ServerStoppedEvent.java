// Stand-in for Forge's ServerStoppedEvent.
package net.minecraftforge.event.server;

public class ServerStoppedEvent extends ServerLifecycleEvent {
  public ServerStoppedEvent(net.minecraft.server.MinecraftServer server) { super(server); }
}
