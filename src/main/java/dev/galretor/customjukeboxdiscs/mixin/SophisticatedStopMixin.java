/*
 * Forwards a storage jukebox stopping in the Sophisticated Core library to SophisticatedPlayback,
 * keyed by level and storage UUID; the position is ignored.
 */
package dev.galretor.customjukeboxdiscs.mixin;

import dev.galretor.customjukeboxdiscs.compat.SophisticatedPlayback;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox.ServerStorageSoundHandler", remap = false)
abstract class SophisticatedStopMixin {
    @Inject(method = "stopPlayingDisc", at = @At("HEAD"), require = 0)
    private static void stopped(ServerLevel level,
                                Vec3 position,
                                UUID storage,
                                CallbackInfo ignored) {
        SophisticatedPlayback.stopped(level, storage);
    }
}
