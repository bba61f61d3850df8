/*
 * Resumes a suspended continuation with Unit when the observed owner's onStart fires, letting a
 * coroutine wait until that owner has started.
 */
package app.image;

import androidx.lifecycle.f_2;
import androidx.lifecycle.y_2;

import cc.ResumableContinuation;

import db.Unit;

public final class LifecycleStartResumer implements f_2 {
   public final ResumableContinuation continuation;

   public LifecycleStartResumer(ResumableContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onStart(y_2 owner) {
      this.continuation.resumeWith(Unit.INSTANCE);
   }
}
