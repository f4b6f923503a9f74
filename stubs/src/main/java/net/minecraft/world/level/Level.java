// Stand-in for Minecraft's Level.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public abstract class Level {
  public final boolean f_46443_;
  private final RandomSource random = RandomSource.m_216327_();
  private long gameTime;
  public final Map<BlockPos, BlockState> blocks = new HashMap<>();
  protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  protected final List<Entity> entities = new ArrayList<>();
  public final Map<BlockPos, Integer> signals = new HashMap<>();
  protected Level(boolean clientSide) { f_46443_ = clientSide; }

  public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
  public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
  public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

  /**
   * Calls the old block's removal hook on both sides, never calls the new state's placement hook
   * and never notifies neighbours; Minecraft removes on the server only, places, and updates
   * neighbours when flag 1 is set.
   */
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    BlockState old = m_8055_(pos);
    if (old == state) return false;
    if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
    old.m_60734_().m_6810_(old, this, pos, state, false);
    BlockEntity kept = blockEntities.get(pos);
    if (kept != null && kept.m_58903_().m_155262_(state)) kept.m_155250_(state);
    else {
      m_46747_(pos);
      if (state.m_60734_() instanceof EntityBlock block) {
        BlockEntity created = block.m_142194_(pos, state);
        created.m_142339_(this);
        blockEntities.put(pos, created);
      }
    }
    changed(pos, state);
    if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
    return true;
  }

  protected void changed(BlockPos pos, BlockState state) {}
  /**
   * Drops the map entry only; Minecraft also marks the block entity removed.
   */
  public void m_46747_(BlockPos pos) { blockEntities.remove(pos); }
  /**
   * Ignores the drop flag and spawns no drops or break effects, unlike Minecraft.
   */
  public boolean m_46961_(BlockPos pos, boolean drop) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
  public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
  public int m_277086_(BlockPos pos) { return signals.getOrDefault(pos, 0); }
  public long m_46467_() { return gameTime; }
  public RandomSource m_213780_() { return random; }
  /**
   * Silent in this stub; Minecraft plays the sound.
   */
  public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
  public abstract List<? extends Player> m_6907_();
  public MinecraftServer m_7654_() { return null; }
  public boolean m_7967_(Entity entity) { return entities.add(entity); }
  public Entity m_6815_(int id) { return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null); }
  public List<Entity> entities() { return entities; }
  public Collection<BlockEntity> blockEntities() { return blockEntities.values(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void tick() {
    entities.removeIf(Entity::m_213877_);
    for (BlockEntity entity : List.copyOf(blockEntities.values())) {
      BlockEntityTicker ticker = blockEntities.get(entity.m_58899_()) != entity ? null : ((EntityBlock) entity.m_58900_().m_60734_()).m_142354_(this, entity.m_58900_(), entity.m_58903_());
      if (ticker != null) ticker.m_155252_(this, entity.m_58899_(), entity.m_58900_(), entity);
    }
    gameTime++;
  }
}
