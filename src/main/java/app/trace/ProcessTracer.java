/*
 * Binds a tracer to the process-wide ProcessTrace and creates that trace on first use from the
 * current pid and process name.
 */
package app.trace;

import android.app.Application;
import android.os.Build;

public final class ProcessTracer extends TraceHolder {
    public final RecordFactory recordFactory;
    public final ProcessTrace process;

    public ProcessTracer(TraceContext traceContext, RecordFactory recordFactory) {
        this.recordFactory = recordFactory;
        ProcessTrace processTrace;
        if (traceContext.initialized) {
            processTrace = TraceRoot.defaultProcess;
        } else {
            int myPid = android.os.Process.myPid();
            // Application.getProcessName is only available from API 28.
            String processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : android.support.v4.media.c_2.g(myPid, "Process pid(", ")");
            // The flag is checked again under the context lock, so only one thread replaces
            // TraceRoot.defaultProcess and any thread that loses the race reuses it.
            synchronized (traceContext.lock) {
                if (!traceContext.initialized) {
                    TraceRoot.defaultProcess = new ProcessTrace(traceContext, myPid, processName);
                    traceContext.initialized = true;
                }
            }
            processTrace = TraceRoot.defaultProcess;
        }
        this.process = processTrace;
    }
}
