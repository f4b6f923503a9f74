// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class BlockItem extends Item {
  private final Block block;
  public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
  @Override public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }
  public InteractionResult m_40576_(BlockPlaceContext context) {
    Level level = context.m_43725_();
    BlockPos pos = context.m_8083_();
    BlockState state = context.m_7059_() ? block.m_5573_(context) : null;
    if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
    if (level.m_8055_(pos).m_60713_(block)) block.m_6402_(level, pos, level.m_8055_(pos), context.m_43723_(), context.m_43722_());
    // Always takes one item; Minecraft skips this for creative players.
    context.m_43722_().m_41774_(1);
    return InteractionResult.m_19078_(level.f_46443_);
  }
}
