// Stand-in for Minecraft's ClientLevel: a mirror of the server level.
package net.minecraft.client.multiplayer;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
public class ClientLevel extends Level {
  private final ServerLevel source;
  public ClientLevel(ServerLevel source) {
    super(true);
    this.source = source;
    source.blocks.forEach((pos, state) -> m_7731_(pos, state, 0));
    source.blockEntities().forEach(entity -> m_7702_(entity.m_58899_()).m_142466_(entity.m_5995_()));
    source.client = this;
  }

  @Override public List<Player> m_6907_() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

  @Override public void tick() {
    for (Entity entity : entities) {
      // Copies positions straight from the server twin, not from packets as Minecraft does.
      Entity twin = source.m_6815_(entity.m_19879_());
      if (twin != null) entity.m_6034_(twin.m_20185_(), twin.m_20186_(), twin.m_20189_());
    }
    super.tick();
  }
}
