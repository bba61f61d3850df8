/*
 * Positive pixel size with value equality: two instances are equal when px matches, the hash is px
 * itself, and toString prints the bare number, so new DimensionPx(24) prints "24".
 */
package app.dimension;

import androidx.room.p0_2;

public final class DimensionPx extends p0_2 {
    public final int px;

    /**
     * Zero or negative px throws IllegalArgumentException, so any constructed instance holds at
     * least 1.
     */
    public DimensionPx(int px) {
        this.px = px;
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DimensionPx) && this.px == ((DimensionPx) obj).px) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
