// Stand-in for Sophisticated Core.
package net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.*;
public final class ServerStorageSoundHandler {
  private record Sound(ServerLevel level, Runnable onFinished, long finish) {}
  private static final Map<UUID, Sound> SOUNDS = new HashMap<>();
  static { net.minecraftforge.common.MinecraftForge.EVENT_BUS.addListener(ServerStorageSoundHandler::tick); }
  public static void putSoundInfo(ServerLevel l, UUID storage, Runnable onFinished, Vec3 pos, long finish) { SOUNDS.put(storage, new Sound(l, onFinished, finish)); }
  /**
   * Only drops the entry; Sophisticated Core also tells nearby clients to stop the disc.
   */
  public static void stopPlayingDisc(ServerLevel l, Vec3 pos, UUID storage) { SOUNDS.remove(storage); }
  private static void tick(TickEvent.ServerTickEvent e) {
    if (e.phase == TickEvent.Phase.END) for (var s : List.copyOf(SOUNDS.values())) if (s.level.m_46467_() >= s.finish && SOUNDS.values().remove(s)) s.onFinished.run();
  }
}
