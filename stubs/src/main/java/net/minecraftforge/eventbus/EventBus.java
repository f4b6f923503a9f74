// Stand-in for Forge's event bus: static/instance @SubscribeEvent methods and typed lambda listeners; a canceled event reaches no further listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private record Listener(Class<?> type, Consumer<Event> action) {}
  private final List<Listener> listeners = new ArrayList<>();

  public void register(Object target) {
    boolean statics = target instanceof Class;
    for (Method m : statics ? ((Class<?>) target).getDeclaredMethods() : target.getClass().getMethods()) {
      if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
      m.setAccessible(true);
      add(m.getParameterTypes()[0], e -> {
        try { m.invoke(statics ? null : target, e); } catch (ReflectiveOperationException x) {
          if (x.getCause() instanceof RuntimeException r) throw r;
          if (x.getCause() instanceof Error r) throw r;
          throw new IllegalStateException(x);
        }
      });
    }
  }

  // As in Forge, the event type of a lambda or method reference is read from its generic signature by TypeTools.
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Consumer<T> listener) {
    Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
    if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Unknown event type of " + listener);
    add(type, (Consumer<Event>) listener);
  }

  private synchronized void add(Class<?> type, Consumer<Event> action) { listeners.add(new Listener(type, action)); }

  public boolean post(Event event) {
    List<Listener> all;
    synchronized (this) { all = List.copyOf(listeners); }
    for (Listener l : all) if (l.type.isInstance(event) && !event.isCanceled()) l.action.accept(event);
    return event.isCanceled();
  }
}
