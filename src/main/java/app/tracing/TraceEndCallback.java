/*
 * Runs when tracked work finishes, receiving the failure cause or other completion value. A
 * StopException passes its code on to the stop target. When tracing is enabled and a section name
 * exists, the matching async trace section is ended, using the owner's target hash code as the
 * cookie.
 */
package app.tracing;

import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.r1_2;

import app.compat.TraceCompat;
import app.work.WorkStopper;
import app.work.WorkTraceHolder;

import db.Unit;

import rb.Function1;

import java.lang.reflect.Method;

public final class TraceEndCallback implements Function1 {
   public final WorkStopper stopTarget;
   public final boolean traceEnabled;
   public final String traceSection;
   public final MeFragmentComponentBuilder owner;

   public TraceEndCallback(WorkStopper stopTarget, boolean traceEnabled, String traceSection, MeFragmentComponentBuilder owner) {
      this.stopTarget = stopTarget;
      this.traceEnabled = traceEnabled;
      this.traceSection = traceSection;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object error) {
      if (error instanceof StopException) {
         this.stopTarget.stop(((StopException)error).code);
      }

      if (this.traceEnabled) {
         String section = this.traceSection;
         if (section != null) {
            WorkTraceHolder traceHolder = this.owner.tracing.holder;
            // Async trace sections pair by name and cookie, so this must equal the cookie used
            // when the section was begun, or the end is not matched.
            int cookie = this.owner.target.hashCode();
            String sanitized = TraceCompat.sanitizeSection(section);
            if (Build.VERSION.SDK_INT >= 29) {
               r1_2.e(cookie, sanitized);
            } else {
               // Before API 29 the async trace end method is only reachable through reflection
               try {
                  if (TraceCompat.asyncTraceEndMethod == null) {
                     // The looked-up method is cached in TraceCompat, so a successful lookup
                     // happens only once.
                     TraceCompat.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", long.class, String.class, int.class);
                  }
                  Method method = TraceCompat.asyncTraceEndMethod;
                  if (method == null) {
                     throw new IllegalArgumentException("Required value was null.");
                  }
                  method.invoke(null, TraceCompat.traceTag, sanitized, cookie);
               } catch (Exception e) {
                  // Lookup or invocation failures are passed to TraceCompat.handleException
                  // instead of escaping from this block.
                  TraceCompat.handleException("asyncTraceEnd", e);
               }
            }
         }
      }

      return Unit.INSTANCE;
   }
}
