// Stand-in for Forge's ServerLifecycleHooks: the server of the running stand-in game.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import stubhost.game.Game;

public class ServerLifecycleHooks {
  public static MinecraftServer getCurrentServer() { return Game.current() == null ? null : Game.current().server(); }
}
