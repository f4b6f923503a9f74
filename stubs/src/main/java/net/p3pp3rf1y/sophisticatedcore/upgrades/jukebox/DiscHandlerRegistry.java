// Stand-in for Sophisticated Core.
package net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox;
import java.util.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public final class DiscHandlerRegistry {
  private static final List<IDiscHandler> ALL = new ArrayList<>();
  public static List<IDiscHandler> getHandlers() { return ALL; }
}
