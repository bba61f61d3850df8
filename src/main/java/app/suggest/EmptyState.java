/*
 * SuggestState case with no data; INSTANCE is a ready shared object.
 */
package app.suggest;

public final class EmptyState extends SuggestState {
    public static final EmptyState INSTANCE = new EmptyState();
    public EmptyState() { super(); }
}
