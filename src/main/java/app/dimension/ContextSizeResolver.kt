package app.dimension

import android.content.Context

/**
 * A [Resolver] that uses the longest edge of the display for both width and height.
 */
class ContextSizeResolver(
    val context: Context
) : Resolver {

    override suspend fun resolve(): Size {
        // Both sides take the longer display edge, e.g. 1080x2400 gives 2400x2400, so the result
        // does not change with orientation.
        val sizeOriginal = DimensionPx(with(context.resources.displayMetrics) { Math.max(widthPixels, heightPixels) })
        return Size(sizeOriginal, sizeOriginal)
    }

    /**
     * Equal when the contexts are equal, which matches hashCode.
     */
    override fun equals(other: Any?) = other is ContextSizeResolver && context == other.context

    override fun hashCode() = context.hashCode()
}
