// Stand-in for Forge's SimpleChannel: messages go through bytes.
package net.minecraftforge.network.simple;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraftforge.network.*;
import stubhost.game.*;
public class SimpleChannel {
  private record Message(int index, BiConsumer<Object, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, ?> decoder, BiConsumer<Object, Supplier<NetworkEvent.Context>> handler) {}
  private final Map<Object, Message> messages = new HashMap<>();
  public SimpleChannel(ResourceLocation name) {}

  @SuppressWarnings("unchecked")
  public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    Message m = new Message(index, (BiConsumer<Object, FriendlyByteBuf>) encoder, decoder, (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler);
    messages.put(type, m);
    messages.put(index, m);
  }

  public boolean isRegistered(Class<?> type) { return messages.containsKey(type); }

  private byte[] encode(Object message) {
    Message m = messages.get(message.getClass());
    FriendlyByteBuf buf = new FriendlyByteBuf();
    buf.m_130130_(m.index);
    m.encoder.accept(message, buf);
    return buf.bytes();
  }

  private Object decode(byte[] data) {
    FriendlyByteBuf buf = new FriendlyByteBuf(data);
    return messages.get(buf.m_130242_()).decoder.apply(buf);
  }

  private void handle(byte[] data, ServerPlayer sender) {
    Object message = decode(data);
    messages.get(message.getClass()).handler.accept(message, () -> new NetworkEvent.Context(sender));
  }

  public <M> void sendToServer(M message) {
    byte[] data = encode(message);
    ServerPlayer sender = Game.current().player();
    // The handler runs from the server's task queue, not on Forge's network thread.
    Game.current().toServer(() -> handle(data, sender));
  }

  public <M> void send(PacketDistributor.PacketTarget target, M message) {
    byte[] data = encode(message);
    for (ServerPlayer player : target.players()) {
      // Only the local player's client runs the handler, and other players only record the
      // message.
      player.received.add(decode(data));
      Game.current().toClient(player, () -> handle(data, null));
    }
  }
}
