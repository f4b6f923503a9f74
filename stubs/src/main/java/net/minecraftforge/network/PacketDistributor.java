// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;
import java.util.*;
import java.util.function.*;
import net.minecraft.server.level.*;
public class PacketDistributor<T> {
  public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
  public PacketTarget with(Supplier<T> player) { return new PacketTarget(List.of((ServerPlayer) player.get())); }
  public record PacketTarget(List<ServerPlayer> players) {}
}
