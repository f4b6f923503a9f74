// Stand-in for a storage's jukebox upgrade: plays a disc through the first handler that supports it.
package net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
public class StorageJukebox {
  public final UUID storage = UUID.randomUUID();
  public boolean finished;
  public boolean play(ServerLevel l, Object pos, int entityId, ItemStack disc) {
    for (var h : DiscHandlerRegistry.getHandlers()) if (h.supports(disc)) {
      if (pos instanceof Vec3 v) h.playDisc(l, v, storage, disc, entityId, () -> finished = true); else h.playDisc(l, (net.minecraft.core.BlockPos) pos, storage, disc, () -> finished = true);
      return true;
    }
    return false;
  }
  public void stop(ServerLevel l, Vec3 pos) { ServerStorageSoundHandler.stopPlayingDisc(l, pos, storage); }
}
