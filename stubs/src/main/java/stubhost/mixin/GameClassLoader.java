// Host (not Forge): defines game and mod classes with mixins applied.
package stubhost.mixin;
import java.io.*;
public class GameClassLoader extends ClassLoader {
  GameClassLoader(ClassLoader parent) { super("game", parent); }

  static byte[] bytes(String name) throws ClassNotFoundException {
    try (InputStream in = GameClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      return in.readAllBytes();
    } catch (IOException e) { throw new ClassNotFoundException(name, e); }
  }

  @Override protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    if (!name.matches("(net\\.minecraft(forge)?|com\\.mojang|dev\\.galretor|top\\.theillusivec4|com\\.simibubi|net\\.p3pp3rf1y|stubhost\\.game)\\..*")) return super.loadClass(name, resolve);
    Class<?> c = findLoadedClass(name);
    if (c == null) {
      byte[] b = MixinService.transformer.transformClassBytes(name, name, bytes(name));
      c = defineClass(name, b, 0, b.length);
    }
    return c;
  }
}
