// Stand-in for Forge's ParallelDispatchEvent: enqueued work runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
  private final List<Runnable> work = new ArrayList<>();
  public void enqueueWork(Runnable task) { work.add(task); }
  public void runWork() { work.forEach(Runnable::run); }
}
