package app.dimension

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.room.p0_2
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [Resolver] that infers the requested size from the size of the associated [ImageView]
 * or its layout parameters.
 */
class ViewSizeResolver(
    view: ImageView,
) : Resolver {

    val view: View = view

    override suspend fun resolve(): Size {
        // Fast path: use the size if both dimensions are already known.
        val size = currentSize()
        // When both dimensions are already known, no pre-draw listener is added.
        if (size != null) return size

        // Slow path: wait for the view to be laid out and observe the width and height.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            // The listener gets the same observer it is added to, and the continuation it resumes.
            val preDrawListener = PreDrawContinuation(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // The cancel handler gets the same observer and listener, so cancellation can detach
            // the listener that was just added.
            continuation.invokeOnCancellation(PreDrawCancelHandler(this, viewTreeObserver, preDrawListener))
        }
    }

    /** Returns the size from the layout params or the laid-out view, or null if a dimension is unknown. */
    fun currentSize(): Size? {
        val layoutParams = view.layoutParams
        // Missing params count as -1 (MATCH_PARENT). After padding that is never positive, so the
        // measured view size decides.
        val paramsWidth = layoutParams?.width ?: -1
        val paramsHeight = layoutParams?.height ?: -1
        val widthPx = resolveDimension(paramsWidth, view.width, view.paddingLeft + view.paddingRight)
        if (widthPx != null) {
            // Height is only checked once width has resolved; if either dimension is null the
            // whole result is null.
            val heightPx = resolveDimension(paramsHeight, view.height, view.paddingTop + view.paddingBottom)
            if (heightPx != null) return Size(widthPx, heightPx)
        }
        return null
    }

    companion object {

        /**
         * Returns [DimensionUndefined] for wrap_content. Else returns [layoutParamSize] minus
         * [padding] if positive, or else [viewSize] minus [padding] if positive.
         *
         * Otherwise return null.
         */
        @JvmStatic
        fun resolveDimension(
            layoutParamSize: Int,
            viewSize: Int,
            padding: Int
        ): p0_2? = when (layoutParamSize) {
            // WRAP_CONTENT gives DimensionUndefined rather than null, so it never forces a wait
            // for layout. For example, params 200 with padding 16 gives 184. Params -1 with view
            // 300 and padding 20 gives 280. If both values are non-positive the result is null.
            ViewGroup.LayoutParams.WRAP_CONTENT -> DimensionUndefined
            else -> (layoutParamSize - padding).takeIf { it > 0 }?.let { DimensionPx(it) }
                ?: (viewSize - padding).takeIf { it > 0 }?.let { DimensionPx(it) }
        }
    }

    override fun equals(other: Any?) = other is ViewSizeResolver && view == other.view

    override fun hashCode() = 31 * view.hashCode() + true.hashCode()
}
