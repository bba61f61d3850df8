/*
 * Called with a Throwable, it detaches the PreDrawContinuation listener so that listener gets no
 * more pre-draw callbacks. The cause is never inspected. The listener is removed from the saved
 * observer if that observer is still alive, otherwise from the view's current observer.
 * PreDrawContinuation follows the same rule when it removes itself.
 */
package app.dimension;

import android.view.ViewTreeObserver;

import db.y_2;

import rb.l_2;

public final class PreDrawCancelHandler implements l_2 {
    public final ViewSizeResolver owner;
    public final ViewTreeObserver viewTreeObserver;
    public final PreDrawContinuation listener;

    public PreDrawCancelHandler(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, PreDrawContinuation preDrawContinuation) {
        this.owner = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.listener = preDrawContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        boolean alive = viewTreeObserver.isAlive();
        PreDrawContinuation preDrawContinuation = this.listener;
        // A ViewTreeObserver that is no longer alive throws when used, so the fallback goes
        // through the observer the view currently holds.
        if (alive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawContinuation);
        } else {
            this.owner.view.getViewTreeObserver().removeOnPreDrawListener(preDrawContinuation);
        }
        return y_2.a;
    }
}
