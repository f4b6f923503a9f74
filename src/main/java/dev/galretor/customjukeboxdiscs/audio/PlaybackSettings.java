package dev.galretor.customjukeboxdiscs.audio;

import net.minecraft.util.Mth;

public final class PlaybackSettings {
    private PlaybackSettings() {
    }

    public static int jukeboxRange(int signal, int defaultRange, int redstoneRangeMultiplier) {
        if (signal == 0) {
            return defaultRange;
        }
        // A zero signal uses defaultRange. Otherwise the signal is clamped to 1..15, so signal 4
        // with redstoneRangeMultiplier 16 gives 64.
        return Mth.m_14045_(signal, 1, 15) * redstoneRangeMultiplier;
    }

    public static float gain(float volume, double distance, int range) {
        float requested = Mth.m_14036_(volume, 0.0F, 1.0F);
        // Linear falloff, zero at or beyond range.
        double attenuation = Mth.m_14008_(1.0 - distance / range, 0.0, 1.0);
        return requested * (float) attenuation;
    }
}
