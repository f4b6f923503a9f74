// Stand-in for Minecraft's JukeboxBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public class JukeboxBlock extends BaseEntityBlock {
  public JukeboxBlock(Properties properties) { super(properties); }

  /**
   * Inserts a held disc itself; in Minecraft the disc item does that and the block only ejects.
   */
  @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    if (!(level.m_7702_(pos) instanceof JukeboxBlockEntity jukebox)) return InteractionResult.PASS;
    if (jukebox.m_7983_()) {
      if (!(player.m_21120_(hand).m_41720_() instanceof RecordItem)) return InteractionResult.PASS;
      if (!level.f_46443_) jukebox.m_6836_(0, player.m_21120_(hand).m_41620_(1));
    } else jukebox.popOutRecord();
    return InteractionResult.m_19078_(level.f_46443_);
  }

  @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
    if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof JukeboxBlockEntity jukebox) jukebox.popOutRecord();
    super.m_6810_(state, level, pos, newState, moved);
  }

  @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new JukeboxBlockEntity(pos, state); }
  /**
   * Ticks whether or not a disc is inside; Minecraft ticks only with one.
   */
  @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return m_152132_(type, BlockEntityType.JUKEBOX, JukeboxBlockEntity::m_239937_); }
}
