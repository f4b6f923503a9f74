// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  protected final BlockPos f_58858_;
  private BlockState state;
  protected Level f_58857_;
  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; this.state = state; }
  public Level m_58904_() { return f_58857_; }
  public void m_142339_(Level level) { f_58857_ = level; }
  public BlockPos m_58899_() { return f_58858_; }
  public BlockState m_58900_() { return state; }
  public void m_155250_(BlockState state) { this.state = state; }
  public BlockEntityType<?> m_58903_() { return type; }
  /**
   * Empty here; Minecraft marks the chunk for saving and updates neighbouring comparators.
   */
  public void m_6596_() {}
  protected void m_183515_(CompoundTag tag) {}
  public void m_142466_(CompoundTag tag) {}
  public CompoundTag m_5995_() { return new CompoundTag(); }
  public Packet<ClientGamePacketListener> m_58483_() { return null; }
  public final CompoundTag m_187480_() { CompoundTag tag = new CompoundTag(); m_183515_(tag); return tag; }
}
