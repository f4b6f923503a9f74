// Host (not Minecraft): starts the stand-in game with the mod, lets one player join, ticks and prints what loaded.
package stubhost.game;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.fml.ModList;

public final class Example {
    public static void main(String[] args) {
        Game game = Game.start();
        game.join("Dev");
        game.tick(40);
        System.out.println("customjukeboxdiscs " + (ModList.get().isLoaded("customjukeboxdiscs") ? "loaded" : "missing"));
        for (Registry<?> registry : BuiltInRegistries.f_257047_)
            System.out.println(registry.m_123023_().m_135782_() + ": " + registry.m_6566_().stream().filter(id -> id.m_135827_().equals("customjukeboxdiscs")).toList());
        System.out.println("Dev joined; " + game.server().m_129921_() + " server ticks");
        game.stop();
    }
}
