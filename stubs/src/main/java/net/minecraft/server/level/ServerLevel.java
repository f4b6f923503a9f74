// Stand-in for Minecraft's ServerLevel: changes are mirrored to the client level.
package net.minecraft.server.level;
import java.io.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage;
  public ClientLevel client;
  public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) { super(false); this.server = server; this.dataStorage = dataStorage; }
  @Override public MinecraftServer m_7654_() { return server; }
  @Override public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
  public Iterable<Entity> m_8583_() { return List.copyOf(entities); }
  public DimensionDataStorage m_8895_() { return dataStorage; }

  @Override protected void changed(BlockPos pos, BlockState state) {
    if (client != null) Minecraft.m_91087_().execute(() -> client.m_7731_(pos, state, 0));
  }

  /**
   * Minecraft only marks the block for its chunk holder to send to watching players; this hands
   * the block entity's update tag straight to the client level, and only for this packet type.
   */
  @Override public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    if (client != null && m_7702_(pos) != null && m_7702_(pos).m_58483_() instanceof ClientboundBlockEntityDataPacket packet)
      Minecraft.m_91087_().execute(() -> { if (client.m_7702_(pos) != null) client.m_7702_(pos).m_142466_(packet.m_131708_()); });
  }

  /**
   * Minecraft's level saves chunks to region files and has no such method.
   */
  public void save(File file) {
    ListTag list = new ListTag();
    blocks.forEach((pos, state) -> {
      CompoundTag tag = new CompoundTag();
      tag.m_128356_("pos", pos.m_121878_());
      tag.m_128359_("block", String.valueOf(BuiltInRegistries.f_256975_.m_7981_(state.m_60734_())));
      tag.m_128405_("state", state.m_60734_().m_49965_().m_61056_().indexOf(state));
      if (m_7702_(pos) != null) tag.m_128365_("entity", m_7702_(pos).m_187480_());
      list.add(tag);
    });
    CompoundTag root = new CompoundTag();
    root.m_128365_("blocks", list);
    try { NbtIo.m_128944_(root, file); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public void load(File file) {
    ListTag list;
    try { list = file.exists() ? NbtIo.m_128937_(file).m_128437_("blocks", 10) : new ListTag(); } catch (IOException e) { throw new UncheckedIOException(e); }
    for (int i = 0; i < list.size(); i++) {
      CompoundTag tag = list.m_128728_(i);
      BlockPos pos = BlockPos.m_122022_(tag.m_128454_("pos"));
      m_7731_(pos, BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(tag.m_128461_("block"))).m_49965_().m_61056_().get(tag.m_128451_("state")), 0);
      if (m_7702_(pos) != null) m_7702_(pos).m_142466_(tag.m_128469_("entity"));
    }
  }
}
