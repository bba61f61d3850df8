package app.dimension

import androidx.room.p0_2

/** A representation of an image's dimensions. */
data class Size constructor(val width: p0_2, val height: p0_2) {
    /**
     * Size is a data class, so any Size with two DimensionUndefined values equals ORIGINAL.
     */
    companion object {
        /** A [Size] whose width and height are both [DimensionUndefined]. */
        @JvmField
        val ORIGINAL = Size(DimensionUndefined, DimensionUndefined)
    }
}
