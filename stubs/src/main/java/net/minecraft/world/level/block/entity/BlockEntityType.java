// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class BlockEntityType<T extends BlockEntity> {
  public static final BlockEntityType<JukeboxBlockEntity> JUKEBOX = Registry.m_122965_(BuiltInRegistries.f_257049_, new ResourceLocation("jukebox"), Builder.m_155273_(JukeboxBlockEntity::new, Blocks.f_50131_).m_58966_(null));
  private final Set<Block> blocks;
  private BlockEntityType(Set<Block> blocks) { this.blocks = blocks; }
  public boolean m_155262_(BlockState state) { return blocks.contains(state.m_60734_()); }
  public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos pos, BlockState state); }
  public record Builder<T extends BlockEntity>(Set<Block> blocks) {
    /**
     * Drops the factory, so types built here cannot create block entities, unlike Minecraft.
     */
    public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(Set.of(blocks)); }
    public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(blocks); }
  }
}
