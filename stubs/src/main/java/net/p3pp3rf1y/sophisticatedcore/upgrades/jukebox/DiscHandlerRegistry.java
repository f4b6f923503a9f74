// Stand-in for Sophisticated Core's DiscHandlerRegistry.
package net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox;
import java.util.*;
public final class DiscHandlerRegistry {
  private static final List<net.p3pp3rf1y.sophisticatedcore.api.IDiscHandler> ALL = new ArrayList<>();
  public static List<net.p3pp3rf1y.sophisticatedcore.api.IDiscHandler> getHandlers() { return ALL; }
}
