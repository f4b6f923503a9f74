// Stand-in for Sophisticated Core's IDiscHandler.
package net.p3pp3rf1y.sophisticatedcore.api;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
public interface IDiscHandler {
  boolean supports(ItemStack disc);
  void playDisc(ServerLevel l, net.minecraft.core.BlockPos pos, UUID storage, ItemStack disc, Runnable onFinished);
  void playDisc(ServerLevel l, net.minecraft.world.phys.Vec3 pos, UUID storage, ItemStack disc, int entityId, Runnable onFinished);
}
