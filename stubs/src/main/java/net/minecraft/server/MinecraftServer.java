// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.event.*;
import static net.minecraftforge.common.MinecraftForge.*;
public class MinecraftServer {
  private final Path worldDir;
  private final ServerLevel overworld;
  private final PlayerList playerList = new PlayerList();
  private final Queue<Runnable> tasks = new ArrayDeque<>();
  private int tickCount;
  public MinecraftServer(Path worldDir) {
    this.worldDir = worldDir;
    overworld = new ServerLevel(this, new DimensionDataStorage(worldDir.resolve("data").toFile()));
    overworld.load(worldDir.resolve("blocks.dat").toFile());
  }

  public ServerLevel m_129783_() { return overworld; }
  public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
  public PlayerList m_6846_() { return playerList; }
  public int m_129921_() { return tickCount; }
  public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.m_78187_()).normalize(); }
  /**
   * Always queues until the next tick; Minecraft runs the task at once on the server thread
   * outside a queued task.
   */
  public void execute(Runnable task) { tasks.add(task); }

  public void tick() {
    for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
    tickCount++;
    overworld.tick();
    for (ServerPlayer player : List.copyOf(playerList.m_11314_())) player.m_8119_();
    EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
  }

  public void save() throws IOException {
    overworld.m_8895_().m_78151_();
    overworld.save(worldDir.resolve("blocks.dat").toFile());
  }
}
