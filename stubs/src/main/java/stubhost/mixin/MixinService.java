// Host (not Forge): the mixin service a Forge launcher provides.
package stubhost.mixin;
import java.io.*;
import java.net.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinServiceBootstrap, IGlobalPropertyService {
  static IMixinTransformer transformer;
  private static final Map<IPropertyKey, Object> PROPS = new HashMap<>();
  record Key(String name) implements IPropertyKey {}

  public String getName() { return "stubhost"; }
  public boolean isValid() { return true; }
  public String getServiceClassName() { return getClass().getName(); }
  public void bootstrap() {}
  public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory f) transformer = f.createTransformer();
    super.offer(internal);
  }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, Launcher.loader()); }
  public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getClass().getClassLoader()); }
  public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
  public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
  /**
   * The transform flag is ignored and raw class bytes are always read, whereas ModLauncher's mixin
   * service runs its transformers first.
   */
  public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
    ClassNode node = new ClassNode();
    new ClassReader(GameClassLoader.bytes(name.replace('/', '.'))).accept(node, flags);
    return node;
  }
  public IPropertyKey resolveKey(String name) { return new Key(name); }
  public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  public void setProperty(IPropertyKey key, Object value) { PROPS.put(key, value); }
  @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPS.getOrDefault(key, fallback); }
  public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(getProperty(key), fallback); }
}
