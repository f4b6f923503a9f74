// Stand-in for Forge's ServerStartedEvent.
package net.minecraftforge.event.server;

public class ServerStartedEvent extends ServerLifecycleEvent {
  public ServerStartedEvent(net.minecraft.server.MinecraftServer server) { super(server); }
}
