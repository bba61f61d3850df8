/*
 * Holds the view model plus the resumed value. invokeSuspend stores that value, sets label's sign
 * bit and re-enters PlayerViewModel.resolveOwner with itself as the last argument.
 */
package app.player2;

public final class OwnerContinuation extends jb.c_2 {
    public final PlayerViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation(PlayerViewModel playerViewModel, jb.c_2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.resolveOwner(this.owner, null,this);
    }
}
