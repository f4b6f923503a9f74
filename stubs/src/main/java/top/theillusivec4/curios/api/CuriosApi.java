// Stand-in for Curios: a head slot per entity id, set by the host.
package top.theillusivec4.curios.api;
import java.util.*;
import net.minecraft.world.item.*;
public final class CuriosApi {
  public static final Map<Integer, ItemStack> head = new HashMap<>();
  public record Lazy<T>(Optional<T> resolve) {}
  public interface ICuriosItemHandler { Optional<SlotResult> findFirstCurio(java.util.function.Predicate<ItemStack> f); }
  public static Lazy<ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity e) {
    return new Lazy<>(Optional.of(f -> Optional.ofNullable(head.get(e.m_19879_())).filter(f).map(SlotResult::new)));
  }
}
