/*
 * Handles the keyboard action on a search field for five screens chosen by type: 0 is channels, 1
 * playlists, 2 videos, 3 channel detail, and any other value playlist detail. On action id 3 it
 * cancels the screen's pending delayed callbacks, reads the field text and hands it to the
 * screen's view model at once. Any other action returns false and is left to the default handling.
 * It works alongside SearchTextWatcher, which posts the same kind of query after a delay on the
 * same handler.
 */
package app.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.playlist.ChannelDetailViewModel;
import app.playlist.PlaylistDetailViewModel;

import com.veldevex.tube.ui.ChannelsFragmentNew;
import com.veldevex.tube.ui.PlaylistsFragmentNew;
import com.veldevex.tube.ui.VideosFragmentNew;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.detail.PlaylistDetailFragment;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final androidx.fragment.app.Fragment fragment;
    public final TextInputEditText textInput;
    /**
     * type must match the fragment's actual class; a mismatch fails with ClassCastException on the
     * first editor action.
     */
    public final int type;

    public SearchEditorActionListener(Fragment fragment, TextInputEditText textInputEditText, int i) {
        this.type = i;
        this.fragment = fragment;
        this.textInput = textInputEditText;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String query;
        switch (this.type) {
            case 0: {
                ChannelsFragmentNew channelsFragmentNew = (ChannelsFragmentNew) this.fragment;
                // The action id is checked before any state changes, so other actions leave a
                // pending delayed search in place.
                if (actionId != 3) {
                    return false;
                }
                // Clearing every callback and message on this handler drops any search queued by
                // SearchTextWatcher. Without it, typing followed quickly by the action key would
                // search now and again 300 ms later.
                channelsFragmentNew.mainHandler.removeCallbacksAndMessages(null);
                Editable text = this.textInput.getText();
                // A null Editable becomes the empty string, so search is called with "" rather
                // than null.
                if (text == null || (query = text.toString()) == null) {
                    query = "";
                }
                channelsFragmentNew.getViewModel().search(query);
                return true;
            }
            case 1: {
                PlaylistsFragmentNew playlistsFragmentNew = (PlaylistsFragmentNew) this.fragment;
                if (actionId != 3) {
                    return false;
                }
                playlistsFragmentNew.mainHandler.removeCallbacksAndMessages(null);
                Editable text = this.textInput.getText();
                if (text == null || (query = text.toString()) == null) {
                    query = "";
                }
                playlistsFragmentNew.getViewModel().search(query);
                return true;
            }
            case 2: {
                VideosFragmentNew videosFragmentNew = (VideosFragmentNew) this.fragment;
                if (actionId != 3) {
                    return false;
                }
                videosFragmentNew.mainHandler.removeCallbacksAndMessages(null);
                Editable text = this.textInput.getText();
                if (text == null || (query = text.toString()) == null) {
                    query = "";
                }
                videosFragmentNew.getViewModel().search(query);
                return true;
            }
            case 3: {
                ChannelDetailFragment channelDetailFragment = (ChannelDetailFragment) this.fragment;
                ChannelDetailFragment.Companion channelDetailCompanion = ChannelDetailFragment.Companion;
                if (actionId != 3) {
                    return false;
                }
                channelDetailFragment.searchHandler.removeCallbacksAndMessages(null);
                ChannelDetailViewModel viewModel = channelDetailFragment.getViewModel();
                Editable text = this.textInput.getText();
                if (text == null || (query = text.toString()) == null) {
                    query = "";
                }
                // The detail screens set a query on their view model instead of calling search.
                viewModel.setSearchQuery(query);
                return true;
            }
            default: {
                PlaylistDetailFragment playlistDetailFragment = (PlaylistDetailFragment) this.fragment;
                PlaylistDetailFragment.Companion playlistCompanion = PlaylistDetailFragment.Companion;
                if (actionId != 3) {
                    return false;
                }
                playlistDetailFragment.searchHandler.removeCallbacksAndMessages(null);
                PlaylistDetailViewModel viewModel = playlistDetailFragment.getViewModel();
                Editable text = this.textInput.getText();
                if (text == null || (query = text.toString()) == null) {
                    query = "";
                }
                // The playlist detail screen stores the text as a filter rather than a search
                // query.
                viewModel.setFilterText(query);
                return true;
            }
        }
    }
}
