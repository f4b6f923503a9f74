// Stand-in for Minecraft's DirectionProperty.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
import net.minecraft.core.*;
public class DirectionProperty extends Property<Direction> {
  /**
   * Name is ignored, unlike the game.
   */
  protected DirectionProperty(String name, Direction... values) { super(List.of(values)); }
  public static DirectionProperty m_61546_(String name, Direction... values) { return new DirectionProperty(name, values); }
}
