/*
 * Waits for a view's layout size across pre-draw passes and hands it to continuation once it is
 * known. Each onPreDraw asks ViewSizeResolver.computeLayoutSize. A null result leaves the listener
 * registered for the next pass. A size removes the listener and resumes continuation with that
 * size. PreDrawCancelHandler removes the same listener when the wait is abandoned.
 */
package app.dimension;

import android.view.ViewTreeObserver;

import cc.m_2;

public final class PreDrawContinuation implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Ensures resumeWith runs at most once, even if another pre-draw pass arrives after a size has
     * been delivered.
     */
    public boolean resumed;
    public final ViewSizeResolver owner;
    public final ViewTreeObserver viewTreeObserver;
    public final m_2 continuation;

    public PreDrawContinuation(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, m_2 continuation) {
        this.owner = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeResolver viewSizeResolver = this.owner;
        Size size = viewSizeResolver.computeLayoutSize();
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                viewSizeResolver.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Always returns true, so the frame is drawn whether or not a size was found.
        return true;
    }
}
