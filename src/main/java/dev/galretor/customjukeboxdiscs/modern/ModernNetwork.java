/*
 * Declares the mod's three network payloads and registers their handlers under version "3".
 * Command goes from client to server and reaches ModernRuntime.command only if the sender is a
 * ServerPlayer. Update carries a JSON string to the replaceable screen consumer, and Position
 * stores a Pose per device in the shared poses map. Each codec reads fields in exactly the order
 * it writes them.
 */
package dev.galretor.customjukeboxdiscs.modern;

import com.google.gson.Gson;

import dev.galretor.customjukeboxdiscs.forge.CustomPacketPayload;
import dev.galretor.customjukeboxdiscs.forge.RegisterPayloadHandlersEvent;
import dev.galretor.customjukeboxdiscs.forge.StreamCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class ModernNetwork {
    public static final Gson JSON = new Gson();
    /**
     * Latest Pose per device id, replaced on each Position packet the client handler receives.
     */
    public static final Map<UUID, Pose> poses = new HashMap<>();
    /**
     * Receiver for Update JSON; it starts as a no-op that drops updates until it is reassigned.
     */
    public static Consumer<String> screen = ignored -> {};
    public record Pose(UUID device, double x, double y, double z, int entity, float volume, int range) {
        /**
         * Six-argument form that defaults the range to 64.
         */
        public Pose(UUID device, double x, double y, double z, int entity, float volume) {
            this(device, x, y, z, entity, volume, 64);
        }
    }

    public record Command(int menu, String action, String text, int value) implements CustomPacketPayload {
        public static final Type<Command> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "player_command"));
        /**
         * action is limited to 32 characters and text to 256. The reader must use the same limits
         * and order as the writer, or the fields shift.
         */
        public static final StreamCodec<FriendlyByteBuf, Command> CODEC = StreamCodec.of(
                (b, p) -> { b.m_130130_(p.menu); b.m_130072_(p.action, 32); b.m_130072_(p.text, 256); b.m_130130_(p.value); },
                b -> new Command(b.m_130242_(), b.m_130136_(32), b.m_130136_(256), b.m_130242_()));
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record Update(String json) implements CustomPacketPayload {
        public static final Type<Update> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "player_update"));
        /**
         * The JSON string is capped at 30000 characters on both write and read.
         */
        public static final StreamCodec<FriendlyByteBuf, Update> CODEC = StreamCodec.of(
                (b, p) -> b.m_130072_(p.json, 30000), b -> new Update(b.m_130136_(30000)));
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record Position(Pose pose) implements CustomPacketPayload {
        public static final Type<Position> TYPE = new Type<>(new ResourceLocation("customjukeboxdiscs", "player_position"));
        public static final StreamCodec<FriendlyByteBuf, Position> CODEC = StreamCodec.of(
                (b, p) -> { var v = p.pose; b.m_130077_(v.device); b.writeDouble(v.x); b.writeDouble(v.y); b.writeDouble(v.z); b.m_130130_(v.entity); b.writeFloat(v.volume); b.m_130130_(v.range); },
                b -> new Position(new Pose(b.m_130259_(), b.readDouble(), b.readDouble(), b.readDouble(), b.m_130242_(), b.readFloat(), b.m_130242_())));
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        var registrar = event.registrar("3");
        // Handlers defer their work through enqueueWork rather than acting directly in the
        // callback.
        registrar.playToServer(Command.TYPE, Command.CODEC, (p, c) -> c.enqueueWork(() -> {
            if (c.player() instanceof ServerPlayer player) ModernRuntime.command(player, p);
        }));
        registrar.playToClient(Update.TYPE, Update.CODEC, (p, c) -> c.enqueueWork(() -> screen.accept(p.json)));
        registrar.playToClient(Position.TYPE, Position.CODEC, (p, c) -> c.enqueueWork(() -> poses.put(p.pose.device, p.pose)));
    }
}
