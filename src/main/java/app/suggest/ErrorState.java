/*
 * SuggestState case with no data; INSTANCE is a ready shared object.
 */
package app.suggest;

public final class ErrorState extends SuggestState {
    public static final ErrorState INSTANCE = new ErrorState();
    public ErrorState() { super(); }
}
