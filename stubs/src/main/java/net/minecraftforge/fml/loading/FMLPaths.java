// Stand-in for Forge's FMLPaths: the config folder of the running stand-in game.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import stubhost.game.Game;

public enum FMLPaths {
  CONFIGDIR;
  public Path get() { return Game.current().dir().resolve("config"); }
}
