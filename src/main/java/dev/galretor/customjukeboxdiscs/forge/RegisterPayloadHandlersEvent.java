/*
 * Adapts payload registration onto the Forge channel held in PacketDistributor. The constructor
 * maps each payload's TYPE to its class by reflection. Each Registrar call then registers one
 * message under the next id from PacketDistributor.nextId, wrapping the StreamCodec and the
 * handler. Because ids come from that shared counter, registrations must run in the same order on
 * client and server.
 */
package dev.galretor.customjukeboxdiscs.forge;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/** Registers payloads on PacketDistributor.CHANNEL, which needs each payload's class: the given class whose TYPE it is. */
public final class RegisterPayloadHandlersEvent {
    private final Map<CustomPacketPayload.Type<?>, Class<?>> classes = new HashMap<>();

    public RegisterPayloadHandlersEvent(Class<?>... payloads) {
        try {
            // Each class needs a public static TYPE field; a missing one becomes an
            // IllegalArgumentException. If two classes share the same TYPE, the later class stays
            // mapped.
            for (Class<?> payload : payloads) classes.put((CustomPacketPayload.Type<?>) payload.getField("TYPE").get(null), payload);
        } catch (ReflectiveOperationException e) { throw new IllegalArgumentException(e); }
    }

    /** The channel checks its own version. */
    public Registrar registrar(String version) { return new Registrar(); }

    /** player() is the sender on the server, the local player on the client. */
    public record Context(NetworkEvent.Context network, Player player) {
        public void enqueueWork(Runnable work) { network.enqueueWork(work); }
    }

    public final class Registrar {
        public <T extends CustomPacketPayload> Registrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
            return add(type, codec, handler, NetworkDirection.PLAY_TO_SERVER);
        }

        public <T extends CustomPacketPayload> Registrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
            return add(type, codec, handler, NetworkDirection.PLAY_TO_CLIENT);
        }

        @SuppressWarnings("unchecked")
        private <T extends CustomPacketPayload> Registrar add(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, Context> handler, NetworkDirection direction) {
            // The type must be among the classes given to the constructor, because its class is
            // looked up from that map.
            PacketDistributor.CHANNEL.registerMessage(PacketDistributor.nextId++, (Class<T>) classes.get(type), (value, buf) -> codec.encode(buf, value), codec::decode, (value, supplier) -> {
                NetworkEvent.Context context = supplier.get();
                // The local player is read only for client-bound messages. The ternary evaluates
                // just one branch, so handling a server-bound message never touches the client
                // class.
                handler.accept(value, new Context(context, direction == NetworkDirection.PLAY_TO_SERVER ? context.getSender() : Minecraft.m_91087_().f_91074_));
                // The packet is marked handled as soon as the handler returns, even when the
                // handler only queued its work.
                context.setPacketHandled(true);
            }, Optional.of(direction));
            return this;
        }
    }
}
