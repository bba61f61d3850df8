/*
 * Has slots for a paging item, start and elapsed millisecond times, a mode and a source next to
 * the view model. invokeSuspend stores the resumed value, sets label's sign bit and calls
 * PlayerViewModel.loadSource with the view model and itself.
 */
package app.player2;

public final class SourceContinuation extends jb.c_2 {
    public PlaylistPagingState item;
    public long startMillis;
    public long elapsedMillis;
    public int label;
    public Object result;
    public final PlayerViewModel owner;
    public int mode;
    public lc.a_2 source;

    public SourceContinuation(PlayerViewModel playerViewModel, jb.c_2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.loadSource(this.owner, this);
    }
}
