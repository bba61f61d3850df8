/*
 * Click handler that moves playback backward or forward, chosen by action. Action 0 steps back
 * through the view model's history, and any other value skips forward in the up-next queue. When
 * enabled is false, action 0 does nothing, while the other action shows a short up-next-empty
 * toast. Both paths restart playback on the fragment's player only if that player exists.
 */
package app.player2;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;

import com.veldevex.tube.play.R;
import com.veldevex.tube.ui.player.PlayerFragment;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerFragment fragment;
    public final boolean enabled;

    public PlayerClickListener(boolean enabled, PlayerFragment playerFragment, int action) {
        this.action = action;
        this.enabled = enabled;
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (this.enabled) {
                    PlayerFragment playerFragment = this.fragment;
                    PlayerViewModel viewModel = playerFragment.getViewModel();
                    ArrayList arrayList = viewModel.history;
                    UpNextItem upNextItem = viewModel.currentItem;
                    // Going back needs both a current item and at least one history entry;
                    // otherwise the click is ignored.
                    if (upNextItem != null && !arrayList.isEmpty()) {
                        // The load, resolve and recovery jobs are cancelled and cleared before the
                        // queue changes, so work started for the outgoing item does not keep
                        // running alongside the item that replaces it.
                        Job job = viewModel.loadJob;
                        if (job != null) {
                            job.cancel((CancellationException) null);
                        }
                        viewModel.loadJob = null;
                        Job job2 = viewModel.resolveJob;
                        if (job2 != null) {
                            job2.cancel((CancellationException) null);
                        }
                        viewModel.resolveJob = null;

                        Job job3 = viewModel.recoveryJob;
                        if (job3 != null) {
                            job3.cancel((CancellationException) null);
                        }
                        viewModel.recoveryJob = null;
                        // Example: history [A, B], current C and up-next [D] become history [A],
                        // current B and up-next [C, D]; the last history entry is the one
                        // restored.
                        UpNextItem removedAtIndex = (UpNextItem) arrayList.remove(CollectionsKt.getLastIndex(arrayList));
                        viewModel.upNext.add(0, upNextItem);
                        viewModel.currentItem = removedAtIndex;
                        // Listeners are notified of the queue change first, then a USER_SELECTED
                        // start event is emitted, then the item is played with false as its second
                        // argument.
                        viewModel.notifyQueueChanged();
                        viewModel.emitEvent(new PlaybackStartedEvent(removedAtIndex, PlaybackReason.USER_SELECTED));
                        viewModel.playItem(removedAtIndex, false);
                        Player player = playerFragment.player;
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                    }
                }
                return;
            default:
                boolean z = this.enabled;
                PlayerFragment playerFragment2 = this.fragment;
                if (z) {
                    // Playback is forced on only when skipToNext reports success.
                    if (playerFragment2.getViewModel().skipToNext(PlaybackReason.USER_SELECTED, false)) {
                        Player player2 = playerFragment2.player;
                        if (player2 != null) {
                            player2.setPlayWhenReady(true);
                        }
                    }
                } else {
                    Toast.makeText(playerFragment2.requireContext(), playerFragment2.getString(R.string.player_up_next_empty), 0).show();
                }
                return;
        }
    }
}
