/*
 * SuggestState case with no data; INSTANCE is a ready shared object.
 */
package app.suggest;

public final class LoadingState extends SuggestState {
    public static final LoadingState INSTANCE = new LoadingState();
    public LoadingState() { super(); }
}
