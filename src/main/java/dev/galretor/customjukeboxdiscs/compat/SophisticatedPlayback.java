/*
 * Records which anchor each Sophisticated storage UUID started, with its level and finish tick, so
 * ServerRuntime.stop can be called for it later. stopped removes and stops one storage's entry.
 * expireFinished stops and drops every entry whose level game time has reached its finish tick.
 */
package dev.galretor.customjukeboxdiscs.compat;

import dev.galretor.customjukeboxdiscs.network.payload.PlaybackAnchor;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/** What each Sophisticated storage plays, until it stops it or the level's game time reaches the finish tick. */
public final class SophisticatedPlayback {
    private record Playing(ServerLevel level, PlaybackAnchor anchor, long finishTick) {}
    private static final Map<UUID, Playing> PLAYING = new HashMap<>();

    public static void started(ServerLevel level, UUID storage, PlaybackAnchor anchor, long finishTick) { PLAYING.put(storage, new Playing(level, anchor, finishTick)); }

    public static void stopped(ServerLevel level, UUID storage) {
        Playing playing = PLAYING.remove(storage);
        if (playing != null) ServerRuntime.stop(playing.level, playing.anchor);
    }

    public static void expireFinished(MinecraftServer server) {
        PLAYING.values().removeIf(playing -> {
            // Example: with finishTick 1200, the entry is kept at game time 1199 and stopped at
            // 1200.
            if (playing.level.m_46467_() < playing.finishTick) return false;
            ServerRuntime.stop(playing.level, playing.anchor);
            return true;
        });
    }
}
