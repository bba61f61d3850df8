/*
 * AutoCloseable whose close does nothing, kept as one shared static instance.
 */
package app.trace;

public final class NoopCloseable implements AutoCloseable {
    public static final NoopCloseable instance = new NoopCloseable();

    @Override
    public final void close() {
    }
}
