// Stand-in for Minecraft's HorizontalDirectionalBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.properties.*;
/**
 * Not a block subclass here, unlike Minecraft.
 */
public abstract class HorizontalDirectionalBlock {
  public static final DirectionProperty f_54117_ = DirectionProperty.m_61546_("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
