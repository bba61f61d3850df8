/*
 * Carries a view model plus stream, index, count and flag slots. invokeSuspend records the resumed
 * value, sets label's sign bit and re-enters PlayerViewModel.resolveQuality with null, 0, false
 * and itself.
 */
package app.player2;

public final class ResolveQualityContinuation extends jb.c_2 {
    public UpNextItem stream;
    public int index;
    public int count;
    public boolean flag;
    public final PlayerViewModel owner;
    public Object result;
    public int label;

    public ResolveQualityContinuation(PlayerViewModel viewModel, jb.c_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.resolveQuality(this.owner, null, 0, false,this);
    }
}
