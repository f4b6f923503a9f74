// Stand-in for Forge's mod loading: scans the mod's classes with ASM, constructs @Mod classes, registers subscribers, fires registration and setup.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.*;

public class ModLoader {
  private static boolean loaded;

  public static synchronized void loadMods() {
    if (loaded) return;
    loaded = true;
    ClassLoader loader = ModLoader.class.getClassLoader();
    List<String> mods = new ArrayList<>(), modBus = new ArrayList<>(), forgeBus = new ArrayList<>();
    try (Stream<Path> files = Files.walk(Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent())) {
      for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) scan(Files.readAllBytes(file), mods, modBus, forgeBus);
      IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
      for (String mod : mods) Class.forName(mod, true, loader).getDeclaredConstructor().newInstance();
      for (String name : modBus) bus.register(Class.forName(name, true, loader));
      for (String name : forgeBus) MinecraftForge.EVENT_BUS.register(Class.forName(name, true, loader));
      bus.post(new RegisterEvent(Registries.f_256747_, BuiltInRegistries.f_256975_));
      bus.post(new RegisterEvent(Registries.f_256913_, BuiltInRegistries.f_257033_));
      bus.post(new RegisterEvent(Registries.f_256922_, BuiltInRegistries.f_257049_));
      bus.post(new RegisterEvent(Registries.f_256798_, BuiltInRegistries.f_256818_));
      for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) { bus.post(setup); setup.runWork(); }
      bus.post(new RegisterKeyMappingsEvent());
      bus.post(new EntityRenderersEvent.RegisterRenderers());
    } catch (Exception e) {
      throw new IllegalStateException("Mod loading failed", e.getCause() instanceof RuntimeException r ? r : e);
    }
  }

  // The stand-in game is an integrated client, so subscribers whose Dist list includes CLIENT are registered.
  private static void scan(byte[] bytes, List<String> mods, List<String> modBus, List<String> forgeBus) {
    new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
      String name;
      @Override public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) { this.name = name.replace('/', '.'); }
      @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        if (desc.equals("Lnet/minecraftforge/fml/common/Mod;")) mods.add(name);
        return !desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
          String bus = "FORGE";
          boolean client = true;
          @Override public void visitEnum(String key, String d, String value) { if (key == null) client |= value.equals("CLIENT"); else if (key.equals("bus")) bus = value; }
          @Override public AnnotationVisitor visitArray(String key) {
            client = !key.equals("value");
            AnnotationVisitor outer = this;
            return new AnnotationVisitor(Opcodes.ASM9) { @Override public void visitEnum(String k, String d, String value) { outer.visitEnum(null, d, value); } };
          }
          @Override public void visitEnd() { if (client) (bus.equals("MOD") ? modBus : forgeBus).add(name); }
        };
      }
    }, ClassReader.SKIP_CODE);
  }
}
