// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
public class Blocks {
  public static final Block f_50016_ = Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("air"), new Block(Properties.m_284310_()));
  public static final Block f_50131_ = Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("jukebox"), new JukeboxBlock(Properties.m_284310_()));
}
