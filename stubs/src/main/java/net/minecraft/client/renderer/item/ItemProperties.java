// Stand-in for Minecraft.
package net.minecraft.client.renderer.item;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
public class ItemProperties {
  public interface Function { float call(ItemStack s, net.minecraft.client.multiplayer.ClientLevel l, net.minecraft.world.entity.LivingEntity e, int seed); }
  private static final Map<List<Object>, Function> ALL = new HashMap<>();
  public static void register(Item i, ResourceLocation id, Function f) { ALL.put(List.of(i, id), f); }
  /**
   * Per-item only; Minecraft also checks properties shared by all items.
   */
  public static Function get(Item i, ResourceLocation id) { return ALL.get(List.of(i, id)); }
}
