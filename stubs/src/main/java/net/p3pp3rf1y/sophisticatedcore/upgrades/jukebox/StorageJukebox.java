// Stand-in for a Sophisticated backpack's jukebox upgrade.
package net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;
public class StorageJukebox {
  public final UUID storage = UUID.randomUUID();
  public boolean finished;
  public boolean play(ServerLevel l, Vec3 pos, int entityId, net.minecraft.world.item.ItemStack disc) {
    for (var h : DiscHandlerRegistry.getHandlers()) if (h.supports(disc)) { h.playDisc(l, pos, storage, disc, entityId, () -> finished = true); return true; }
    return false;
  }
  public void stop(ServerLevel l, Vec3 pos) { ServerStorageSoundHandler.stopPlayingDisc(l, pos, storage); }
}
