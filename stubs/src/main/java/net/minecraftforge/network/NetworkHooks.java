// Stand-in for Forge's NetworkHooks: opens the menu on both halves.
package net.minecraftforge.network;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import stubhost.game.*;
public class NetworkHooks {
  public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) { openScreen(player, provider, buf -> buf.m_130064_(pos)); }

  public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
    if (player.f_36096_ != player.f_36095_) player.m_6915_();
    player.m_9217_();
    int id = player.f_8940_;
    FriendlyByteBuf buf = new FriendlyByteBuf();
    extraData.accept(buf);
    // No size cap on extra data; Forge throws if too large.
    byte[] extra = buf.bytes();
    AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
    MenuType<?> type = menu.m_6772_();
    Game.current().toClient(player, () -> MenuScreens.create(type, type.create(id, Minecraft.m_91087_().f_91074_.m_150109_(), new FriendlyByteBuf(extra)), provider.m_5446_()));
    player.f_36096_ = menu;
    // Posts no PlayerContainerEvent.Open, unlike Forge.
    player.m_143399_(menu);
  }
}
