// Stand-in for Minecraft's BlockItem: places its block into the level through the BlockPlaceContext.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public class BlockItem extends Item {
  private final Block block;

  public BlockItem(Block block, Properties properties) { super(properties); this.block = block; f_41373_.put(block, this); }
  @Override public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

  public InteractionResult m_40576_(BlockPlaceContext context) {
    Level level = context.m_43725_();
    BlockPos pos = context.m_8083_();
    BlockState state = context.m_7059_() ? block.m_5573_(context) : null;
    if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
    ItemStack stack = context.m_43722_();
    if (level.m_8055_(pos).m_60713_(block)) {
      m_7274_(pos, level, context.m_43723_(), stack, level.m_8055_(pos));
      block.m_6402_(level, pos, level.m_8055_(pos), context.m_43723_(), stack);
    }
    stack.m_41774_(1);
    return InteractionResult.m_19078_(level.f_46443_);
  }

  protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
    CompoundTag data = stack.m_41782_() ? stack.m_41783_().m_128469_("BlockEntityTag") : new CompoundTag();
    BlockEntity entity = level.m_7702_(pos);
    if (level.f_46443_ || data.m_128456_() || entity == null) return false;
    entity.m_142466_(data);
    entity.m_6596_();
    return true;
  }
}
