// Host (not Forge): the transforming class loader; defines game and mod classes itself, with mixins applied.
package stubhost.mixin;

import java.io.*;

public class GameClassLoader extends ClassLoader {
  private static final String[] OWN = {"net.minecraft.", "net.minecraftforge.", "com.mojang.", "dev.galretor.", "top.theillusivec4.", "com.simibubi.", "net.p3pp3rf1y.", "stubhost.game."};

  GameClassLoader(ClassLoader parent) { super("game", parent); }

  static byte[] bytes(String name) throws ClassNotFoundException {
    try (InputStream in = GameClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      return in.readAllBytes();
    } catch (IOException e) { throw new ClassNotFoundException(name, e); }
  }

  @Override protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    boolean own = false;
    for (String prefix : OWN) own |= name.startsWith(prefix);
    if (!own) return super.loadClass(name, resolve);
    Class<?> c = findLoadedClass(name);
    if (c == null) {
      byte[] b = MixinService.transformer.transformClassBytes(name, name, bytes(name));
      c = defineClass(name, b, 0, b.length);
    }
    return c;
  }
}
