// Stand-in for Sophisticated Core's IDiscHandler: the calls the jukebox upgrade makes.
package net.p3pp3rf1y.sophisticatedcore.api;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public interface IDiscHandler {
    boolean supports(ItemStack disc);
    void playDisc(ServerLevel l, net.minecraft.core.BlockPos pos, UUID storage, ItemStack disc, Runnable onFinished);
    void playDisc(ServerLevel l, net.minecraft.world.phys.Vec3 pos, UUID storage, ItemStack disc, int entityId, Runnable onFinished);
}
