// Stand-in for Forge's FMLPaths.
package net.minecraftforge.fml.loading;
import java.nio.file.*;
import stubhost.game.*;
public enum FMLPaths {
  CONFIGDIR;
  public Path get() { return Game.current().dir().resolve("config"); }
}
