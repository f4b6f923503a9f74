// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;
public class EventBus implements IEventBus {
  private record Listener(Class<?> type, Consumer<Event> action) {}
  private final List<Listener> listeners = new ArrayList<>();

  public void register(Object target) {
    // Takes only a Class and calls its static methods; Forge also accepts an object and binds its
    // instance methods.
    for (Method m : ((Class<?>) target).getDeclaredMethods()) {
      if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
      m.setAccessible(true);
      add(m.getParameterTypes()[0], e -> {
        try { m.invoke(null, e); } catch (ReflectiveOperationException x) {
          if (x.getCause() instanceof RuntimeException r) throw r;
          throw (Error) x.getCause();
        }
      });
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Consumer<T> listener) { add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener); }

  private void add(Class<?> type, Consumer<Event> action) { listeners.add(new Listener(type, action)); }

  public boolean post(Event event) {
    for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event) && !event.isCanceled()) l.action.accept(event);
    return event.isCanceled();
  }
}
