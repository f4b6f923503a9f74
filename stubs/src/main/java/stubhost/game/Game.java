// Host (not Minecraft): the stand-in integrated game, ticked on one thread.
package stubhost.game;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.*;
import static net.minecraftforge.common.MinecraftForge.*;
public final class Game {
  private static Game current;
  private final Path dir;
  private final Minecraft client = new Minecraft();
  private MinecraftServer server;
  private ServerPlayer local;
  private String localName;
  private Game(Path dir) { this.dir = dir; current = this; }

  public static Game start() {
    if (current != null) current.stop();
    try {
      Game game = new Game(Files.createTempDirectory("stubhost-game"));
      for (String sub : List.of("world", "config")) Files.createDirectories(game.dir.resolve(sub));
      BlockEntityType.JUKEBOX.getClass();
      ModLoader.loadMods();
      game.startServer();
      return game;
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public static Game current() { return current; }
  public MinecraftServer server() { return server; }
  public Minecraft client() { return client; }
  public ServerPlayer player() { return local; }
  public Path dir() { return dir; }
  public boolean isLocal(ServerPlayer player) { return player != null && player == local; }
  public void toServer(Runnable task) { server.execute(task); }
  public void toClient(ServerPlayer player, Runnable task) { if (isLocal(player)) client.execute(task); }

  private void startServer() {
    server = new MinecraftServer(dir.resolve("world"));
    EVENT_BUS.post(new ServerStartingEvent());
    EVENT_BUS.post(new ServerStartedEvent());
  }

  public ServerPlayer join(String name) {
    ServerLevel level = server.m_129783_();
    ServerPlayer player = new ServerPlayer(server, level, name);
    level.m_7967_(player);
    server.m_6846_().m_11314_().add(player);
    if (local == null) {
      local = player;
      localName = name;
      LocalPlayer localPlayer = new LocalPlayer(client.f_91073_ = new ClientLevel(level), name);
      localPlayer.m_20234_(player.m_19879_());
      client.f_91073_.m_7967_(client.f_91074_ = localPlayer);
    }
    EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }

  public void tick(int n) {
    for (int i = 0; i < n; i++) {
      server.tick();
      client.tickClient();
      if (client.f_91073_ != null) client.f_91073_.tick();
      client.renderFrame();
    }
  }

  private void stopServer() {
    EVENT_BUS.post(new ServerStoppingEvent());
    for (ServerPlayer player : List.copyOf(server.m_6846_().m_11314_())) EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    if (local != null) client.disconnect();
    local = null;
    try { server.save(); } catch (IOException e) { throw new UncheckedIOException(e); }
    EVENT_BUS.post(new ServerStoppedEvent());
  }

  public void restartServer() {
    stopServer();
    startServer();
    if (localName != null) join(localName);
  }

  public void stop() {
    if (server != null) stopServer();
    server = null;
    if (current == this) current = null;
  }
}
