/*
 * Has slots for a selection, a fallback selection, resolved streams and a tag next to the view
 * model. invokeSuspend stores the resumed value, sets label's sign bit and calls
 * PlayerViewModel.resolveSelection again with two nulls and itself.
 */
package app.player2;

import com.veldevex.tube.data.extractor.PlaybackSelection;
import com.veldevex.tube.data.extractor.ResolvedStreams;

public final class ResolveSelectionContinuation extends jb.c_2 {
    public PlaybackSelection selection;
    public ResolvedStreams streams;
    public Object result;
    public final PlayerViewModel owner;
    public String tag;
    public int label;
    public PlaybackSelection fallbackSelection;

    public ResolveSelectionContinuation(PlayerViewModel playerViewModel, jb.c_2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.resolveSelection(this.owner, null, null,this);
    }
}
