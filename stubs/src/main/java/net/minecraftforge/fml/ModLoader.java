// Stand-in for Forge's mod loading.
package net.minecraftforge.fml;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import org.objectweb.asm.*;
public class ModLoader {
  private static boolean loaded;

  public static void loadMods() {
    if (loaded) return;
    loaded = true;
    ClassLoader loader = ModLoader.class.getClassLoader();
    IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
    List<String> names = new ArrayList<>();
    List<Class<?>> classes = new ArrayList<>();
    try {
      for (Path file : Files.walk(Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent()).filter(f -> f.toString().endsWith(".class")).toList()) {
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
          @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
            if (desc.startsWith("Lnet/minecraftforge/fml/common/Mod")) names.add(reader.getClassName().replace('/', '.'));
            return null;
          }
        }, ClassReader.SKIP_CODE);
      }
      for (String name : names) classes.add(Class.forName(name, false, loader));
      for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) c.getDeclaredConstructor().newInstance();
    } catch (Exception e) { throw new IllegalStateException(e); }
    // The game is an integrated client: subscribers for CLIENT register.
    for (Class<?> c : classes) {
      Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
      if (s != null && List.of(s.value()).contains(Dist.CLIENT)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
    }
    bus.post(new RegisterEvent(Registries.f_256747_, BuiltInRegistries.f_256975_));
    bus.post(new RegisterEvent(Registries.f_256913_, BuiltInRegistries.f_257033_));
    bus.post(new RegisterEvent(Registries.f_256922_, BuiltInRegistries.f_257049_));
    bus.post(new RegisterEvent(Registries.f_256798_, BuiltInRegistries.f_256818_));
    // Each setup event reaches listeners one at a time on this thread, and its queued work runs at
    // once; Forge dispatches these events to mods in parallel and runs queued work afterwards.
    for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) { bus.post(setup); setup.work.forEach(Runnable::run); }
    bus.post(new RegisterKeyMappingsEvent());
    bus.post(new EntityRenderersEvent.RegisterRenderers());
  }
}
