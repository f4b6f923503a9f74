// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;
public class StateDefinition<O, S> {
  private final List<S> states;
  private StateDefinition(List<S> states) { this.states = states; }
  public S m_61090_() { return states.get(0); }
  public List<S> m_61056_() { return states; }

  public static class Builder<O, S> {
    private final O owner;
    private final List<Property<?>> properties = new ArrayList<>();
    public Builder(O owner) { this.owner = owner; }
    /**
     * No duplicate check, unlike the game, which throws IllegalArgumentException for a repeated
     * property name.
     */
    public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }

    public StateDefinition<O, S> build(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
      List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
      for (Property<?> property : properties) combos = combos.stream().flatMap(combo -> property.m_6908_().stream().map(value -> {
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(combo);
        copy.put(property, value);
        return copy;
      })).toList();
      return new StateDefinition<>(combos.stream().map(combo -> factory.apply(owner, combo)).toList());
    }
  }
}
