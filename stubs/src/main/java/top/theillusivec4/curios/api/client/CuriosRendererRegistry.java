// Stand-in for Curios.
package top.theillusivec4.curios.api.client;
import java.util.*;
import net.minecraft.world.item.*;
public final class CuriosRendererRegistry {
  private static final Map<Item, ICurioRenderer> ALL = new HashMap<>();
  /**
   * Calls the supplier now; Curios defers it.
   */
  public static void register(Item i, java.util.function.Supplier<ICurioRenderer> r) { ALL.put(i, r.get()); }
  public static Optional<ICurioRenderer> getRenderer(Item i) { return Optional.ofNullable(ALL.get(i)); }
}
