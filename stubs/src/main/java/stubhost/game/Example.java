// Host (not Minecraft): starts the stand-in game with the mod and prints what loaded.
package stubhost.game;
import net.minecraftforge.fml.*;
public final class Example {
  public static void main(String[] args) {
    Game game = Game.start();
    game.join("Dev");
    game.tick(40);
    System.out.println("customjukeboxdiscs " + (ModList.get().isLoaded("customjukeboxdiscs") ? "loaded" : "missing") + ", Dev joined, " + game.server().m_129921_() + " server ticks");
    game.stop();
  }
}
