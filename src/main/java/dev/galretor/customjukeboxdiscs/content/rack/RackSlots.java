package dev.galretor.customjukeboxdiscs.content.rack;

import java.util.OptionalInt;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * The rack's slot grid and the maths that maps a face hit to a slot.
 */
public final class RackSlots {
    /** The rack grid's width. */
    public static final int COLUMNS = 3;

    /** The rack grid's height. */
    public static final int ROWS = 3;

    /** The total slot count, rows times columns. */
    public static final int SIZE = ROWS * COLUMNS;

    private RackSlots() {
    }

    /**
     * Resolves which rack slot a click at {@code localHit} landed on, viewed from {@code
     * facingDir}, or {@link OptionalInt#empty()} if the click was not on the front face at
     * all.
     *
     * <p>Columns run horizontally across the front face; rows run vertically, top to bottom.
     */
    public static OptionalInt slotAt(Direction facingDir, Direction hitFace, Vec3 localHit) {
        // A click on any other face, top and bottom included, maps to no slot.
        if (hitFace != facingDir) {
            return OptionalInt.empty();
        }

        // along runs from 0 on the viewer's left to 1 on the right, so column 0 is always on the
        // left whichever way the rack faces.
        double along = switch (facingDir) {
            case NORTH -> 1.0 - localHit.m_7096_();
            case SOUTH -> localHit.m_7096_();
            case WEST -> localHit.m_7094_();
            case EAST -> 1.0 - localHit.m_7094_();
            default -> -1.0;
        };
        if (along < 0.0) {
            return OptionalInt.empty();
        }

        // Example facing NORTH with x 0.2 and y 0.9: along is 0.8, giving column 2, row 0, slot 2.
        // Clamping keeps a hit exactly on the right or bottom edge in the last column or row.
        int column = Mth.m_14045_((int) (along * COLUMNS), 0, COLUMNS - 1);
        int row = Mth.m_14045_((int) ((1.0 - localHit.m_7098_()) * ROWS), 0, ROWS - 1);
        return OptionalInt.of(row * COLUMNS + column);
    }

    /** The column a slot index sits in; {@code slot % columns}. */
    public static int column(int slot) {
        // Inverse of the numbering in slotAt. For example, slot 5 is row 1, column 2.
        return slot % COLUMNS;
    }

    /** The row a slot index sits in; {@code slot / columns}. */
    public static int row(int slot) {
        return slot / COLUMNS;
    }
}
