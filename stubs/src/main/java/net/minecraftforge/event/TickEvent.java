// Stand-in for Forge's TickEvent: only what this mod calls.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
  public enum Phase { START, END }
  public final Phase phase;
  TickEvent(Phase phase) { this.phase = phase; }

  public static class ServerTickEvent extends TickEvent {
    public ServerTickEvent(Phase phase, MinecraftServer server) { super(phase); }
  }

  public static class ClientTickEvent extends TickEvent {
    public ClientTickEvent(Phase phase) { super(phase); }
  }
}
