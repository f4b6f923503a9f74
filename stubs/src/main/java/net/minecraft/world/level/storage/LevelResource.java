// Stand-in for Minecraft's LevelResource.
package net.minecraft.world.level.storage;
public record LevelResource(String m_78187_) { public static final LevelResource f_78182_ = new LevelResource("."); }
