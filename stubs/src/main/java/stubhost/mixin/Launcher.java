// Host (not Forge): boots mixin and runs a main class in the game class loader.
package stubhost.mixin;
import java.lang.reflect.*;
import java.util.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
public final class Launcher {
  private static GameClassLoader loader;

  public static synchronized ClassLoader loader() {
    if (loader == null) {
      MixinBootstrap.init();
      Mixins.addConfiguration("customjukeboxdiscs.mixins.json");
      MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
      try {
        Method go = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        go.setAccessible(true);
        go.invoke(null, MixinEnvironment.Phase.INIT);
        go.invoke(null, MixinEnvironment.Phase.DEFAULT);
      } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
      loader = new GameClassLoader(Launcher.class.getClassLoader());
    }
    return loader;
  }

  public static void main(String[] args) throws Throwable {
    Thread.currentThread().setContextClassLoader(loader());
    try {
      Class.forName(args[0], true, loader).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    } catch (InvocationTargetException e) { throw e.getCause(); }
  }
}
