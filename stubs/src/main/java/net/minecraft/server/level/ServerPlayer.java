// Stand-in for Minecraft's ServerPlayer: each tick syncs the open menu and inventory to the LocalPlayer.
package net.minecraft.server.level;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import stubhost.game.*;
public class ServerPlayer extends Player {
  public int f_8940_;
  public int permissionLevel;
  public final List<Object> received = new ArrayList<>();
  public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); }
  public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
  /**
   * Read from the public field, not from the server's operator list as in Minecraft.
   */
  @Override public boolean m_20310_(int level) { return permissionLevel >= level; }
  public int m_9217_() { return f_8940_ = f_8940_ % 100 + 1; }
  public void m_143399_(AbstractContainerMenu menu) { menu.viewer = this; menu.m_38946_(); }
  @Override
  public void m_6915_() {
    int id = f_36096_.f_38840_;
    toClient(client -> { if (client.f_36096_.f_38840_ == id) { client.f_36096_ = client.f_36095_; Minecraft.m_91087_().m_91152_(null); } });
    super.m_6915_();
  }
  @Override
  public void m_8119_() {
    if (!f_36096_.m_6875_(this)) m_6915_();
    m_143399_(f_36096_);
    List<ItemStack> items = items();
    toClient(client -> mirror(client, items));
  }
  private void toClient(Consumer<Player> task) {
    if (Game.current() != null) Game.current().toClient(this, () -> { if (Minecraft.m_91087_().f_91074_ != null) task.accept(Minecraft.m_91087_().f_91074_); });
  }
  private List<ItemStack> items() { List<ItemStack> items = new ArrayList<>(); for (int i = 0; i < 41; i++) items.add(m_150109_().m_8020_(i).m_41777_()); return items; }
  private void mirror(Player client, List<ItemStack> items) {
    for (int i = 0; i < 41; i++) if (!ItemStack.m_41728_(client.m_150109_().m_8020_(i), items.get(i))) client.m_150109_().m_6836_(i, items.get(i));
    client.m_150109_().f_35977_ = m_150109_().f_35977_;
    client.m_20260_(m_6144_());
  }
  private void onClient(Consumer<Player> click) {
    Player client = Game.current() != null && Game.current().isLocal(this) ? Minecraft.m_91087_().f_91074_ : null;
    if (client != null) { mirror(client, items()); click.accept(client); }
  }
  /**
   * Minecraft's server player never drives the client; here the local player repeats the use
   * first.
   */
  @Override public InteractionResult useItem(InteractionHand hand) { onClient(client -> client.useItem(hand)); return super.useItem(hand); }
  @Override public InteractionResult useItemOn(BlockHitResult hit) { onClient(client -> client.useItemOn(hit)); return super.useItemOn(hit); }
}
