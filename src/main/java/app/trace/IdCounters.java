/*
 * Atomic id source for trace nodes; it starts at 42, so the first id handed out is 43.
 */
package app.trace;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounters {
    public static final AtomicLong idCounter = new AtomicLong(42L);
}
