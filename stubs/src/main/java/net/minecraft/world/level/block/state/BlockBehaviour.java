// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
public abstract class BlockBehaviour {
  /**
   * Properties are ignored here, unlike the game, where they set the block's settings.
   */
  protected BlockBehaviour(Properties properties) {}
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) { if (this instanceof EntityBlock && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos); }
  public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
  public boolean m_7278_(BlockState state) { return false; }
  public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }
  public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }
  public static class Properties { public static Properties m_284310_() { return new Properties(); } }
}
