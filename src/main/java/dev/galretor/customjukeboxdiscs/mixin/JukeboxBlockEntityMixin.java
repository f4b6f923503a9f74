package dev.galretor.customjukeboxdiscs.mixin;

import dev.galretor.customjukeboxdiscs.audio.PlaybackSettings;
import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the jukebox block entity so that discs carrying a TrackReference drive ServerRuntime
 * playback. Starting playback calls play from offset 0, stopping calls stop, and each server tick
 * calls ensurePlaying with the current elapsed offset. The end-of-record check is replaced by a
 * comparison against the track's duration, and the range recomputed each tick is written out when
 * the entity is saved. Client-side levels are skipped wherever ServerRuntime is called.
 */
@Mixin(JukeboxBlockEntity.class)
abstract class JukeboxBlockEntityMixin {
    @Shadow private long f_238695_;
    @Shadow private long f_238572_;
    /**
     * Holds 64 until the first server tick recomputes it; only saveAdditional reads it.
     */
    @Unique private int customJukeboxDiscs$movingRange = 64;

    @Inject(method = "startPlaying", at = @At("TAIL"))
    private void started(CallbackInfo ignored) {
        JukeboxBlockEntity self = (JukeboxBlockEntity) (Object) this;
        TrackReference track = ModDataComponents.get(self.m_8020_(0), ModDataComponents.TRACK_REFERENCE);
        if (track != null && self.m_58904_() instanceof ServerLevel level) {
            ServerRuntime.play(level, self.m_58899_(), track, 0L);
        }
    }

    @Inject(method = "stopPlaying", at = @At("TAIL"))
    private void stopped(CallbackInfo ignored) {
        JukeboxBlockEntity self = (JukeboxBlockEntity) (Object) this;
        if (self.m_58904_() instanceof ServerLevel level) {
            ServerRuntime.stop(level, self.m_58899_());
        }
    }

    /**
     * Overrides the vanilla answer only when a TrackReference is present; other discs fall
     * through. The difference of the two shadowed fields times 50 is compared with durationMillis.
     * For example, a difference of 200 gives 10000, so a 10000 ms track counts as finished at that
     * point.
     */
    @Inject(method = "shouldRecordStopPlaying", at = @At("HEAD"), cancellable = true)
    private void duration(RecordItem ignored, CallbackInfoReturnable<Boolean> callback) {
        JukeboxBlockEntity self = (JukeboxBlockEntity) (Object) this;
        TrackReference track = ModDataComponents.get(self.m_8020_(0), ModDataComponents.TRACK_REFERENCE);
        if (track != null) {
            callback.setReturnValue((this.f_238695_ - this.f_238572_) * 50L >= track.durationMillis());
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(Level level, BlockPos pos, BlockState state, CallbackInfo ignored) {
        JukeboxBlockEntity self = (JukeboxBlockEntity) (Object) this;
        if (level instanceof ServerLevel server) {
            // Recomputed on every server tick, even with no disc inserted, so the saved range
            // follows the current m_277086_ value and config.
            customJukeboxDiscs$movingRange = PlaybackSettings.jukeboxRange(level.m_277086_(pos),
                    ServerConfig.INSTANCE.jukeboxDefaultRange(),
                    ServerConfig.INSTANCE.jukeboxRedstoneRangeMultiplier());
            TrackReference track = ModDataComponents.get(self.m_8020_(0), ModDataComponents.TRACK_REFERENCE);
            if (track != null && self.m_272025_()) {
                // The elapsed offset uses the same times-50 scaling as the duration check, so the
                // offset passed here matches the value that decides when the track stops.
                ServerRuntime.ensurePlaying(server, pos, track, (this.f_238695_ - this.f_238572_) * 50L);
            }
        }
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void save(CompoundTag tag, CallbackInfo ignored) {
        tag.m_128405_("CustomJukeboxRange", customJukeboxDiscs$movingRange);
    }
}
