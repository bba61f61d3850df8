/*
 * Each instance builds its own WorkDispatcherImpl from WorkDefaults.DEFAULT when it is
 * constructed.
 */
package app.tracing;

import app.work.WorkDefaults;
import app.work.WorkDispatcher;
import app.work.WorkDispatcherImpl;

public final class DefaultDispatcherHolder extends DispatcherBase {
   public final WorkDispatcher dispatcher = new WorkDispatcherImpl(WorkDefaults.DEFAULT);
}
