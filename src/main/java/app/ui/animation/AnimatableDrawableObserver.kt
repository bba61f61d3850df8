package app.ui.animation

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [DefaultLifecycleObserver] that runs the animation of the [ImageView]'s [Drawable] while the
 * lifecycle owner is started and stops it when the owner hits onStop.
 *
 * [replaceDrawable] swaps in a new drawable and applies the current animation state to it.
 */
class AnimatableDrawableObserver(
    val imageView: ImageView,
) : DefaultLifecycleObserver {
    /**
     * True between onStart and onStop; a drawable swapped in later inherits this state.
     */
    var started = false

    fun updateAnimation() {
        val animatable = imageView.drawable as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /**
     * Stops the outgoing drawable first so it never keeps running once detached.
     */
    fun replaceDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Observers on the same ImageView are equal, whatever their started state.
     */
    override fun equals(other: Any?) = this === other || other is AnimatableDrawableObserver && imageView == other.imageView

    override fun hashCode() = imageView.hashCode()

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }
}
