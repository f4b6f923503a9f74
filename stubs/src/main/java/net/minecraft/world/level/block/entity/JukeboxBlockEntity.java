// Stand-in for Minecraft's JukeboxBlockEntity; mixin targets keep Mojang names.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class JukeboxBlockEntity extends BlockEntity implements Container {
  private ItemStack item = ItemStack.f_41583_;
  private long f_238695_, f_238572_;
  private boolean isPlaying;
  public JukeboxBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.JUKEBOX, pos, state); }

  @Override public void m_142466_(CompoundTag tag) {
    if (tag.m_128425_("RecordItem", 10)) item = ItemStack.m_41712_(tag.m_128469_("RecordItem"));
    isPlaying = tag.m_128471_("IsPlaying");
    f_238572_ = tag.m_128454_("RecordStartTick");
    f_238695_ = tag.m_128454_("TickCount");
  }

  @Override protected void m_183515_(CompoundTag tag) { saveAdditional(tag); }
  protected void saveAdditional(CompoundTag tag) {
    if (!item.m_41619_()) tag.m_128365_("RecordItem", item.m_41739_(new CompoundTag()));
    tag.m_128379_("IsPlaying", isPlaying);
    tag.m_128356_("RecordStartTick", f_238572_);
    tag.m_128356_("TickCount", f_238695_);
  }

  public boolean m_272025_() { return !item.m_41619_() && isPlaying; }
  /**
   * Only sets the start tick and flag; the game's startPlaying also updates neighbours, plays the
   * record event and marks the entity changed.
   */
  private void startPlaying() { f_238572_ = f_238695_; isPlaying = true; }
  private void stopPlaying() { isPlaying = false; }
  private void tick(Level level, BlockPos pos, BlockState state) {
    if (m_272025_() && item.m_41720_() instanceof RecordItem record && shouldRecordStopPlaying(record)) stopPlaying();
    f_238695_++;
  }
  private boolean shouldRecordStopPlaying(RecordItem record) { return f_238695_ >= f_238572_ + record.m_43036_() + 20L; }
  public static void m_239937_(Level level, BlockPos pos, BlockState state, JukeboxBlockEntity jukebox) { jukebox.tick(level, pos, state); }

  public void popOutRecord() {
    if (f_58857_ != null && !f_58857_.f_46443_ && !item.m_41619_()) f_58857_.m_7967_(new ItemEntity(f_58857_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.01, f_58858_.m_123343_() + 0.5, m_7407_(0, 1)));
  }

  @Override public int m_6643_() { return 1; }
  @Override public boolean m_7983_() { return item.m_41619_(); }
  @Override public ItemStack m_8020_(int slot) { return item; }
  @Override public ItemStack m_7407_(int slot, int amount) {
    ItemStack removed = item;
    item = ItemStack.f_41583_;
    if (!removed.m_41619_()) stopPlaying();
    return removed;
  }
  @Override public ItemStack m_8016_(int slot) { return m_7407_(slot, 1); }
  @Override public void m_6836_(int slot, ItemStack stack) { if (stack.m_41720_() instanceof RecordItem && f_58857_ != null) { item = stack; startPlaying(); } }
  @Override public boolean m_6542_(Player player) { return Container.m_272074_(this, player); }
  @Override public void m_6211_() { m_7407_(0, 1); }
}
