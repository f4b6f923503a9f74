// Stand-in for the Curios API: one head slot per entity id, set by the host.
package top.theillusivec4.curios.api;
import java.util.*;
import net.minecraft.world.item.*;
public final class CuriosApi {
  public static final Map<Integer, ItemStack> head = new HashMap<>();
  public record Lazy<T>(Optional<T> resolve) {}
  public interface ICuriosItemHandler { Optional<SlotResult> findFirstCurio(java.util.function.Predicate<ItemStack> f); }
  public static Lazy<ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity e) {
    return new Lazy<>(Optional.of(f -> {
      ItemStack s = head.getOrDefault(e.m_19879_(), ItemStack.f_41583_);
      return !s.m_41619_() && f.test(s) ? Optional.of(new SlotResult(new SlotContext("head", e, 0), s)) : Optional.empty();
    }));
  }
}
