/*
 * A ContentState subtype with no fields, reached through one shared INSTANCE.
 */
package app.ui;

public final class EmptyState extends ContentState {
    public static final EmptyState INSTANCE = new EmptyState();
}
