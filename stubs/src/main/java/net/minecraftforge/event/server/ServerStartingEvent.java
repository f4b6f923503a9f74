// Stand-in for Forge's ServerStartingEvent.
package net.minecraftforge.event.server;

public class ServerStartingEvent extends ServerLifecycleEvent {
  public ServerStartingEvent(net.minecraft.server.MinecraftServer server) { super(server); }
}
