package dev.galretor.customjukeboxdiscs.content.disc;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * The look of a programmed disc, picked at random when it is written and read by the item's
 * "variant" model property.
 */
public final class DiscVariant {
    public static final int COUNT = 8;

    private DiscVariant() {
    }

    public static int random(RandomSource random) {
        return random.m_188503_(COUNT);
    }

    public static int clamp(int variant) {
        return Mth.m_14045_(variant, 0, COUNT - 1);
    }
}
