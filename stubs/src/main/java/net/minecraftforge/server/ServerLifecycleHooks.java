// Stand-in for Forge's ServerLifecycleHooks.
package net.minecraftforge.server;
import net.minecraft.server.*;
import stubhost.game.*;
public class ServerLifecycleHooks {
  public static MinecraftServer getCurrentServer() { return Game.current() == null ? null : Game.current().server(); }
}
