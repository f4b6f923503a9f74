// Stand-in for Forge's ModList: optional partners count as loaded when named in -Dhost.mods=curios,create,...
package net.minecraftforge.fml;

import java.util.List;

public class ModList {
  private static final ModList INSTANCE = new ModList();
  public static ModList get() { return INSTANCE; }
  public boolean isLoaded(String id) {
    return List.of("customjukeboxdiscs", "forge", "minecraft").contains(id) || List.of(System.getProperty("host.mods", "").split(",")).contains(id);
  }
}
