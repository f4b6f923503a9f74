/*
 * Picks and bounds a disc's variant number so it always lies within 0 to 7: a stored 12 clamps to
 * 7, and -3 clamps to 0.
 */
package dev.galretor.customjukeboxdiscs.content.disc;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public final class DiscVariant {
    private static final int COUNT = 8;

    public static int random(RandomSource random) {
        return random.m_188503_(COUNT);
    }

    public static int clamp(int variant) {
        return Mth.m_14045_(variant, 0, COUNT - 1);
    }
}
