/*
 * Debounces typing in a search field for the same five screens as SearchEditorActionListener,
 * chosen by type. After each edit it shows the clear button only when there is text, cancels
 * everything pending on the screen's handler and posts a new search 300 ms later. Only the last
 * edit in a quick burst reaches the view model.
 */
package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.veldevex.tube.ui.ChannelsFragmentNew;
import com.veldevex.tube.ui.PlaylistsFragmentNew;
import com.veldevex.tube.ui.VideosFragmentNew;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.detail.PlaylistDetailFragment;

public final class SearchTextWatcher implements android.text.TextWatcher {
    public final ImageButton clearButton;
    public final Fragment fragment;
    public final int type;

    public SearchTextWatcher(ImageButton imageButton, Fragment fragment, int i) {
        this.type = i;
        this.clearButton = imageButton;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str;
        switch (this.type) {
            case 0: {
                ChannelsFragmentNew channelsFragmentNew = (ChannelsFragmentNew) this.fragment;
                Handler handler = channelsFragmentNew.mainHandler;
                // A null Editable is treated as empty, which hides the clear button and still
                // schedules a search for "".
                if (editable == null || (str = editable.toString()) == null) {
                    str = "";
                }
                // 0 and 8 are View.VISIBLE and View.GONE, and GONE also frees the button's layout
                // space.
                this.clearButton.setVisibility(str.length() > 0 ? 0 : 8);
                // Removing every pending callback before posting is what makes the debounce work:
                // typing a, b and c 100 ms apart leaves only the search for abc, which runs 300 ms
                // after the c.
                handler.removeCallbacksAndMessages(null);
                // str can be assigned twice above, so the lambda needs this effectively final
                // copy.
                final String channelsQuery = str;
                handler.postDelayed(() -> {
                    // searchController.reset runs only when the delayed search actually fires,
                    // never for an edit that is replaced within 300 ms.
                    channelsFragmentNew.searchController.reset();
                    channelsFragmentNew.getViewModel().search(channelsQuery);
                }, 300L);
                return;
            }
            case 1: {
                PlaylistsFragmentNew playlistsFragmentNew = (PlaylistsFragmentNew) this.fragment;
                Handler handler = playlistsFragmentNew.mainHandler;
                if (editable == null || (str = editable.toString()) == null) {
                    str = "";
                }
                this.clearButton.setVisibility(str.length() > 0 ? 0 : 8);
                handler.removeCallbacksAndMessages(null);
                final String playlistsQuery = str;
                handler.postDelayed(() -> {
                    playlistsFragmentNew.searchController.reset();
                    playlistsFragmentNew.getViewModel().search(playlistsQuery);
                }, 300L);
                return;
            }
            case 2: {
                VideosFragmentNew videosFragmentNew = (VideosFragmentNew) this.fragment;
                Handler handler = videosFragmentNew.mainHandler;
                if (editable == null || (str = editable.toString()) == null) {
                    str = "";
                }
                this.clearButton.setVisibility(str.length() > 0 ? 0 : 8);
                handler.removeCallbacksAndMessages(null);
                // The videos screen queues a TaskRunner built from the fragment, the query and 0
                // instead of a lambda.
                handler.postDelayed(new TaskRunner(videosFragmentNew, str, 0), 300L);
                return;
            }
            case 3: {
                ChannelDetailFragment channelDetailFragment = (ChannelDetailFragment) this.fragment;
                Handler handler = channelDetailFragment.searchHandler;
                if (editable == null || (str = editable.toString()) == null) {
                    str = "";
                }
                // The same rule written the other way round: a length of 0 or less gives 8, which
                // hides the button.
                this.clearButton.setVisibility(str.length() <= 0 ? 8 : 0);
                handler.removeCallbacksAndMessages(null);
                // The detail screens debounce on searchHandler and post a TaskRunner tagged 3 here
                // and 4 in the next branch.
                handler.postDelayed(new TaskRunner(channelDetailFragment, str, 3), 300L);
                return;
            }
            default: {
                PlaylistDetailFragment playlistDetailFragment = (PlaylistDetailFragment) this.fragment;
                Handler handler = playlistDetailFragment.searchHandler;
                if (editable == null || (str = editable.toString()) == null) {
                    str = "";
                }
                this.clearButton.setVisibility(str.length() <= 0 ? 8 : 0);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new TaskRunner(playlistDetailFragment, str, 4), 300L);
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Both of the remaining callbacks ignore their arguments for every type; all the work
        // happens after the text has changed.
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }
}
