// Stand-in for Sophisticated Core.
package net.p3pp3rf1y.sophisticatedcore.api;
import net.minecraft.world.item.*;
public interface IDiscHandler {
  boolean supports(ItemStack disc);
  void playDisc(net.minecraft.server.level.ServerLevel l, net.minecraft.world.phys.Vec3 pos, java.util.UUID storage, ItemStack disc, int entityId, Runnable onFinished);
}
