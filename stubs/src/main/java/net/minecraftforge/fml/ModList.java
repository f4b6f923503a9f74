// Stand-in for Forge's ModList: partners are loaded when named in -Dhost.mods.
package net.minecraftforge.fml;
import java.util.*;
public class ModList {
  private static final ModList INSTANCE = new ModList();
  public static ModList get() { return INSTANCE; }
  public boolean isLoaded(String id) { return List.of(("customjukeboxdiscs,forge,minecraft," + System.getProperty("host.mods", "")).split(",")).contains(id); }
}
