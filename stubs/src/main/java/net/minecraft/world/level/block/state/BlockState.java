// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
public class BlockState {
  private final Block owner;
  private final Map<Property<?>, Comparable<?>> values;
  public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

  public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
    Map<Property<?>, Comparable<?>> wanted = new HashMap<>(values);
    wanted.put(property, value);
    return owner.m_49965_().m_61056_().stream().filter(state -> state.values.equals(wanted)).findFirst().orElseThrow(IllegalArgumentException::new);
  }

  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T m_61143_(Property<T> property) {
    // A property the state lacks throws NullPointerException in this stub, where the game throws
    // IllegalArgumentException.
    return (T) Objects.requireNonNull(values.get(property));
  }

  public Block m_60734_() { return owner; }
  public boolean m_60713_(Block block) { return owner == block; }
  public boolean m_60795_() { return owner == Blocks.f_50016_; }
  public MenuProvider m_60750_(Level level, BlockPos pos) { return owner.m_7246_(this, level, pos); }
  public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit); }
}
