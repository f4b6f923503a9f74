package dev.galretor.customjukeboxdiscs.forge;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/** Registers payloads on PacketDistributor.CHANNEL, which finds a payload by its class: the event is given the classes and matches each Type to the class whose TYPE it is. */
public final class RegisterPayloadHandlersEvent {
    private final Map<CustomPacketPayload.Type<?>, Class<?>> classes = new HashMap<>();

    public RegisterPayloadHandlersEvent(Class<?>... payloads) {
        try {
            for (Class<?> payload : payloads) classes.put((CustomPacketPayload.Type<?>) payload.getField("TYPE").get(null), payload);
        } catch (ReflectiveOperationException e) { throw new IllegalArgumentException(e); }
    }

    /** The channel checks its own version; this one only names a codec set. */
    public Registrar registrar(String version) { return new Registrar(); }

    public interface Context {
        void enqueueWork(Runnable work);
        /** The sending player on the server, the local player on the client. */
        Player player();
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
            Class<T> payload = (Class<T>) classes.get(type);
            if (payload == null) throw new IllegalArgumentException("No payload class for " + type.id());
            PacketDistributor.CHANNEL.registerMessage(PacketDistributor.nextId++, payload, (value, buf) -> codec.encode(buf, value), codec::decode, (value, supplier) -> {
                NetworkEvent.Context context = supplier.get();
                handler.accept(value, new Context() {
                    @Override public void enqueueWork(Runnable work) { context.enqueueWork(work); }
                    @Override public Player player() { return direction == NetworkDirection.PLAY_TO_SERVER ? context.getSender() : Minecraft.m_91087_().f_91074_; }
                });
                context.setPacketHandled(true);
            }, Optional.of(direction));
            return this;
        }
    }
}
