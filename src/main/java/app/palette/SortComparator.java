/*
 * Packs many unrelated sort orders into one Comparator. The kind fixed at construction picks a
 * switch case, and each case casts both arguments to one type and compares one key. Any kind
 * without its own case, including negative values, takes the DownloadEntry ordering, so objects of
 * another type fail with ClassCastException. Cases that pass right before left to the comparison
 * order opposite to cases that pass left first on the same keys.
 */
package app.palette;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e0_2;
import androidx.recyclerview.widget.t_2;

import app.player3.PlayerBinder;

import com.veldevex.tube.data.extractor.VideoTrack;
import com.veldevex.tube.ui.player.PlayerFragment;
import com.google.android.gms.common.api.Scope;

import db.ProgressPair;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import loading.CursorItem;

import offset.OffsetItem;

import positions.PositionItem;

import app.player2.QualityOption;

import repository.ContentRepository;

import room.RoomEntry;
import room.RoomRecord;

import tracks.TrackItem;

import app.download.impl.DownloadEntry;

import util.FragmentHelper;

// Comparator whose ordering is selected by kind.
public final class SortComparator implements Comparator {
    /**
     * Shared instance of kind 18, comparing Scope objects.
     */
    public static final SortComparator scopeComparator = new SortComparator(18);
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        Scope scope;
        switch (this.kind) {
            case 0:
                // Larger volume sorts first. Volumes of boxes with fitted bounds are at most
                // 32768, so the subtraction cannot overflow.
                return ((ColorBox) right).volume() - ((ColorBox) left).volume();
            case 1:
                t_2 tabUiState = (t_2) left;
                t_2 tabUiState2 = (t_2) right;
                // Smaller a sorts first.
                return tabUiState.a - tabUiState2.a;
            case 2:
                e0_2 parentFragment = (e0_2) left;
                e0_2 parentFragment2 = (e0_2) right;
                RecyclerView recyclerView = parentFragment.d;
                // Entries whose d is null go after those with one. Otherwise, entries whose a is
                // true go first, then larger b first, then on a tie smaller c first.
                if ((recyclerView == null) != (parentFragment2.d == null)) {
                    if (recyclerView == null) {
                        return 1;
                    }
                } else {
                    boolean flag = parentFragment.a;
                    if (flag == parentFragment2.a) {
                        int diff = parentFragment2.b - parentFragment.b;
                        return diff != 0 ? diff : parentFragment.c - parentFragment2.c;
                    }
                    if (!flag) {
                        return 1;
                    }
                }
                return -1;
            case 3:
                int[] firstArray = (int[]) left;
                int[] secondArray = (int[]) right;
                // Smaller first element sorts first; each array needs at least one element.
                return firstArray[0] - secondArray[0];
            case 4:
                // Right is passed before left, reversing the order that the same keys would give
                // left first.
                return FragmentHelper.compareValues((Long) ((ProgressPair) right).first, (Long) ((ProgressPair) left).first);
            case 5:
                View view = (View) left;
                View view2 = (View) right;
                WeakHashMap weakHashMap = ContentRepository.weakMap;
                // Higher Z sorts first, and equal Z values compare as 0.
                float z1 = view.getZ();
                float z2 = view2.getZ();
                if (z1 > z2) {
                    return -1;
                }
                return z1 < z2 ? 1 : 0;
            case 6:
                // Cases 6 and 7 are identical: each compares the Integer keys of two map entries,
                // left first.
                return FragmentHelper.compareValues((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 7:
                return FragmentHelper.compareValues((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 8:
                // Cases 8 and 9 compare sortOrder of RoomEntry and RoomRecord, left first.
                return FragmentHelper.compareValues(((RoomEntry) left).sortOrder, ((RoomEntry) right).sortOrder);
            case 9:
                return FragmentHelper.compareValues(((RoomRecord) left).sortOrder, ((RoomRecord) right).sortOrder);
            case 10:
                // Compares the values trackScore returns for each track, left first.
                return FragmentHelper.compareValues(PlayerFragment.trackScore((VideoTrack) left), PlayerFragment.trackScore((VideoTrack) right));
            case 11:
                VideoTrack videoTrack = (VideoTrack) left;
                // Missing heights count as 0, and right's height is passed first, unlike cases 16,
                // 17 and 20.
                Integer height = ((VideoTrack) right).getHeight();
                if (height == null) {
                    height = 0;
                }
                Integer height2 = videoTrack.getHeight();
                return FragmentHelper.compareValues(height, height2 != null ? height2 : 0);
            case 12:
                // Cases 12 and 13 are identical: each compares the track height of a
                // QualityOption, with missing heights as 0 and right passed first.
                Integer height3 = ((QualityOption) right).track.getHeight();
                int height3Value = height3 != null ? height3.intValue() : 0;
                Integer height4 = ((QualityOption) left).track.getHeight();
                return FragmentHelper.compareValues(Integer.valueOf(height3Value), Integer.valueOf(height4 != null ? height4.intValue() : 0));
            case 13:
                Integer height5 = ((QualityOption) right).track.getHeight();
                int height5Value = height5 != null ? height5.intValue() : 0;
                Integer height6 = ((QualityOption) left).track.getHeight();
                return FragmentHelper.compareValues(Integer.valueOf(height5Value), Integer.valueOf(height6 != null ? height6.intValue() : 0));
            case 14:
                // Compares the isVideoOnly results of the two tracks, left first.
                return FragmentHelper.compareValues(((VideoTrack) left).isVideoOnly(), ((VideoTrack) right).isVideoOnly());
            case 15:
                // Same as case 11: right's height is passed first, with missing heights as 0.
                Integer height7 = ((VideoTrack) right).getHeight();
                if (height7 == null) {
                    height7 = 0;
                }
                Integer height8 = ((VideoTrack) left).getHeight();
                return FragmentHelper.compareValues(height7, height8 != null ? height8 : 0);
            case 16:
                Integer height9 = ((VideoTrack) left).getHeight();
                if (height9 == null) {
                    height9 = 0;
                }
                Integer height10 = ((VideoTrack) right).getHeight();
                // Cases 16, 17 and 20 are identical: left's height is passed first, with missing
                // heights as 0.
                return FragmentHelper.compareValues(height9, height10 != null ? height10 : 0);
            case 17:
                Integer height11 = ((VideoTrack) left).getHeight();
                if (height11 == null) {
                    height11 = 0;
                }
                Integer height12 = ((VideoTrack) right).getHeight();
                return FragmentHelper.compareValues(height11, height12 != null ? height12 : 0);
            case 18:
                Scope scope2 = (Scope) right;
                scope = (Scope) left;
                // Cases 18 and 19 give the same result: the b values of two Scope objects compared
                // with compareTo, left against right.
                return scope.b.compareTo(scope2.b);
            case 19:
                scope = (Scope) left;
                Scope scope3 = (Scope) right;
                return scope.b.compareTo(scope3.b);
            case 20:
                Integer height13 = ((VideoTrack) left).getHeight();
                if (height13 == null) {
                    height13 = 0;
                }
                Integer height14 = ((VideoTrack) right).getHeight();
                return FragmentHelper.compareValues(height13, height14 != null ? height14 : 0);
            case 21:
                // Uses resolvedHeight for both tracks instead of the raw height, left first.
                return FragmentHelper.compareValues(Integer.valueOf(PlayerBinder.resolvedHeight((VideoTrack) left)), Integer.valueOf(PlayerBinder.resolvedHeight((VideoTrack) right)));
            case 22:
                // Non-positive heights sort last.
                int leftHeight = PlayerBinder.resolvedHeight((VideoTrack) left);
                // Any height of 0 or less becomes Integer.MAX_VALUE, so resolved heights 0 and 720
                // compare as 2147483647 against 720.
                Integer leftValue = 0 >= leftHeight ? null : Integer.valueOf(leftHeight);
                if (leftValue == null) {
                    leftValue = Integer.MAX_VALUE;
                }
                int rightHeight = PlayerBinder.resolvedHeight((VideoTrack) right);
                Integer rightValue = 0 >= rightHeight ? null : Integer.valueOf(rightHeight);
                return FragmentHelper.compareValues(leftValue, rightValue != null ? rightValue : Integer.MAX_VALUE);
            case 23:
                View view3 = (View) left;
                View view4 = (View) right;
                // The view with the smaller top position sorts first.
                return view3.getTop() - view4.getTop();
            case 24:
                OffsetItem offsetItem = (OffsetItem) left;
                OffsetItem offsetItem2 = (OffsetItem) right;
                // Smaller offset sorts first, by plain subtraction.
                return offsetItem.offset - offsetItem2.offset;
            case 25:
                // Compares TrackItem rank, left first.
                return FragmentHelper.compareValues(((TrackItem) left).rank, ((TrackItem) right).rank);
            case 26:
                PositionItem positionItem = (PositionItem) left;
                PositionItem positionItem2 = (PositionItem) right;
                // Integer.compare returns -1, 0 or 1 rather than a difference.
                return Integer.compare(positionItem.position, positionItem2.position);
            case 27:
                CursorItem cursorItem = (CursorItem) left;
                CursorItem cursorItem2 = (CursorItem) right;
                // Smaller index sorts first.
                return cursorItem.index - cursorItem2.index;
            default:
                // Compares item.order of two DownloadEntry objects, left first.
                return FragmentHelper.compareValues(((DownloadEntry) left).item.order, ((DownloadEntry) right).item.order);
        }
    }

    /**
     * Stores only kind; playerBinder is not kept.
     */
    public SortComparator(PlayerBinder playerBinder, int kind) {
        this.kind = kind;
    }
}
