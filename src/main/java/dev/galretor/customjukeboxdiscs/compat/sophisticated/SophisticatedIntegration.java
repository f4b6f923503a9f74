/*
 * Plugs custom discs into the Sophisticated Core jukebox upgrade without compiling against it.
 * install looks up that mod's handler interface and registry by name, builds a proxy that answers
 * handler calls from the stack's TRACK_REFERENCE, and puts the proxy into the registry's handler
 * list. When the proxy receives playDisc, play starts playback through ServerRuntime, records it
 * in SophisticatedPlayback and reports it to Sophisticated's sound handler. A server tick listener
 * then calls expireFinished at the end of each tick.
 */
package dev.galretor.customjukeboxdiscs.compat.sophisticated;

import dev.galretor.customjukeboxdiscs.compat.SophisticatedPlayback;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.network.payload.PlaybackAnchor;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.LoggerFactory;

/** Installs a dynamic Sophisticated Core disc handler through reflection. */
public final class SophisticatedIntegration {
    public static final String MOD_ID = "sophisticatedcore";

    public static void install(IEventBus bus) {
        try {
            Class<?> api = Class.forName("net.p3pp3rf1y.sophisticatedcore.api.IDiscHandler");
            Class<?> registry = Class.forName("net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox.DiscHandlerRegistry");
            // The proxy dispatches on the method name alone, so overloads share one branch, and
            // any name not listed throws UnsupportedOperationException.
            Object handler = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> switch (method.getName()) {
                case "supports" -> ModDataComponents.has((ItemStack) args[0], ModDataComponents.TRACK_REFERENCE);
                case "getSongInfo" -> Optional.ofNullable(ModDataComponents.get(
                        (ItemStack) args[0], ModDataComponents.TRACK_REFERENCE));
                // Milliseconds become ticks at 50 ms each, with a floor of one: 180000 ms gives
                // 3600 ticks, and 30 ms gives 1.
                case "getMusicLengthInTicks" -> Optional.ofNullable(ModDataComponents.get(
                        (ItemStack) args[0], ModDataComponents.TRACK_REFERENCE))
                        .map(track -> (int) Math.max(1L, track.durationMillis() / 50L));
                case "getRandomDisc" -> Optional.empty();
                case "getMusicDiscSize" -> 0;
                case "playDisc" -> { play(args); yield null; }
                case "toString" -> "CustomJukeboxDiscsHandler";
                // hashCode and equals are based on identity, so the proxy is equal only to itself.
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == args[0];
                default -> throw new UnsupportedOperationException(method.getName());
            });
            ((List<Object>) registry.getMethod("getHandlers").invoke(null)).add(0, handler);
            bus.addListener((TickEvent.ServerTickEvent event) -> {
                if (event.phase == TickEvent.Phase.END) {
                    SophisticatedPlayback.expireFinished(ServerLifecycleHooks.getCurrentServer());
                }
            });
        } catch (ReflectiveOperationException exception) {
            // Any class or method that cannot be found or invoked lands here before the tick
            // listener is added, so nothing else is installed.
            LoggerFactory.getLogger("CustomJukeboxDiscs")
                    .warn("Sophisticated Core has no compatible disc handler API", exception);
        }
    }

    /**
     * Expects args in this order: the level; a Vec3 for a carried storage or a BlockPos for a
     * placed one; the storage UUID; the disc stack; an Integer entity id in args[4] when carried;
     * and a Runnable in the last slot.
     */
    private static void play(Object[] args) throws ReflectiveOperationException {
        ServerLevel level = (ServerLevel) args[0];
        UUID storage = (UUID) args[2];
        ItemStack stack = (ItemStack) args[3];
        TrackReference track = ModDataComponents.get(stack, ModDataComponents.TRACK_REFERENCE);
        if (track == null) return;
        boolean carried = args[1] instanceof Vec3;
        var position = carried ? (Vec3) args[1] : Vec3.m_82512_((BlockPos) args[1]);
        var anchor = carried
                ? PlaybackAnchor.onEntity((Integer) args[4])
                : PlaybackAnchor.atBlock((BlockPos) args[1]);
        // The finish value uses the same length rule as getMusicLengthInTicks, added to the value
        // read from the level.
        long finish = level.m_46467_() + Math.max(1L, track.durationMillis() / 50L);
        SophisticatedPlayback.started(level, storage, anchor, finish);
        ServerRuntime.play(level, anchor, track, 0L);
        Class<?> handler = Class.forName("net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox.ServerStorageSoundHandler");
        // putSoundInfo is looked up by its exact parameter types, and the last playDisc argument
        // is forwarded as its Runnable.
        handler.getMethod("putSoundInfo", ServerLevel.class, java.util.UUID.class, Runnable.class,
                Vec3.class, long.class)
                .invoke(null, level, storage, args[args.length - 1], position, finish);
    }

}
