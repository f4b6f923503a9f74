// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
  @SuppressWarnings("unchecked")
  public static final Codec<ItemStack> f_41582_ = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) { return DataResult.success((T) stack.m_41739_(new CompoundTag())); }
    public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
      return input instanceof CompoundTag tag && item(tag) != null ? DataResult.success(m_41712_(tag)) : DataResult.error(() -> "Not an item stack: " + input);
    }
  };
  private final Item item;
  private int count;
  private CompoundTag tag;
  public ItemStack(Item item) { this(item, 1); }
  public ItemStack(Item item, int count) { this.item = item; this.count = count; }
  private static Item item(CompoundTag saved) { return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(saved.m_128461_("id"))); }
  public static ItemStack m_41712_(CompoundTag saved) {
    if (item(saved) == null) return f_41583_;
    ItemStack stack = new ItemStack(item(saved), saved.m_128445_("Count"));
    if (saved.m_128425_("tag", 10)) stack.tag = saved.m_128469_("tag").m_6426_();
    return stack;
  }
  public CompoundTag m_41739_(CompoundTag out) {
    out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
    out.m_128344_("Count", (byte) count);
    if (tag != null) out.m_128365_("tag", tag.m_6426_());
    return out;
  }
  public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
  public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
  public boolean m_150930_(Item other) { return m_41720_() == other; }
  public int m_41613_() { return m_41619_() ? 0 : count; }
  public void m_41764_(int count) { this.count = count; }
  public void m_41769_(int n) { count += n; }
  public void m_41774_(int n) { count -= n; }
  public int m_41741_() { return m_41720_().m_41459_(); }
  /**
   * Ignores damage; Minecraft treats a damaged item as unstackable.
   */
  public boolean m_41753_() { return m_41741_() > 1; }
  public CompoundTag m_41783_() { return tag; }
  public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
  public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }
  public ItemStack m_41777_() {
    if (m_41619_()) return f_41583_;
    ItemStack copy = new ItemStack(item, count);
    copy.tag = tag == null ? null : tag.m_6426_();
    return copy;
  }
  public ItemStack m_41620_(int n) { ItemStack part = m_41777_(); part.count = Math.min(n, m_41613_()); m_41774_(part.count); return part; }
  public ItemStack m_278832_() { ItemStack copy = m_41777_(); count = 0; return copy; }
  public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }
  public static boolean m_150942_(ItemStack a, ItemStack b) { return m_41656_(a, b) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag)); }
  public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41613_() == b.m_41613_() && m_150942_(a, b); }
  public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
  /**
   * Calls the item directly; Minecraft also checks adventure-mode building rights and awards a
   * stat.
   */
  public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }
}
