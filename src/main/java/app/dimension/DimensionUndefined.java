/*
 * Shared single marker for a dimension with no pixel value, distinct from DimensionPx, which never
 * holds zero or less.
 */
package app.dimension;

import androidx.room.p0_2;

public final class DimensionUndefined extends p0_2 {
    public static final DimensionUndefined INSTANCE = new DimensionUndefined();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
