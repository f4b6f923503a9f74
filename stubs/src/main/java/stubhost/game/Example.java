// Host (not Minecraft): starts the stand-in game with the mod, lets one player join, ticks and prints what loaded.
package stubhost.game;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraftforge.fml.*;
public final class Example {
  public static void main(String[] args) {
    Game game = Game.start();
    game.join("Dev");
    game.tick(40);
    System.out.println("customjukeboxdiscs " + (ModList.get().isLoaded("customjukeboxdiscs") ? "loaded" : "missing"));
    for (Registry<?> registry : BuiltInRegistries.f_257047_) System.out.println(registry.m_123023_().m_135782_() + ": " + registry.m_6566_());
    System.out.println("Dev joined, " + game.server().m_129921_() + " server ticks");
    game.stop();
  }
}
