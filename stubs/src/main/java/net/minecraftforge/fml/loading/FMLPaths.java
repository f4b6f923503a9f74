// Stand-in for Forge's FMLPaths: folders of the running stand-in game.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import stubhost.game.Game;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");
    private final String sub;
    FMLPaths(String sub) { this.sub = sub; }
    public Path get() { return Game.current().dir().resolve(sub); }
}
