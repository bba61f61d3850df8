/*
 * Logger whose log, flush and reset all do nothing; one shared instance, built with kind 28, is
 * kept in a static field.
 */
package app.trace;

import logging.Logger;

public final class NoOpLogger extends Logger {
    public static final NoOpLogger instance = new NoOpLogger(28);

    public NoOpLogger(int kind) {
        super(kind);
    }

    @Override // logging.Logger
    public final void log(int priority, String tag, String message) {
    }

    @Override // logging.Logger
    public final void flush() {
    }

    @Override // logging.Logger
    public final void reset() {
    }
}
