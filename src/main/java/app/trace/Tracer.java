package app.trace;

import android.os.Trace;

public abstract class Tracer implements AutoCloseable {

    // Section names longer than 127 characters are truncated with an ellipsis.
    public static void beginSection(String str) {
        // Keeping 124 characters plus "..." gives exactly 127, the platform limit.
        if (str.length() > 127) {
            str = org.mozilla.javascript.ast.a_2.e(str.substring(0, 124), "...");
        }
        Trace.beginSection(str);
    }
}
