/*
 * FlowCollector for one shorts page: each emitted count switches one button of the holder's
 * binding between VISIBLE and GONE, the subtitle button when mode is nonzero and the audio track
 * button when it is zero.
 */
package app.player3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows the subtitle button when any subtitles exist, or the audio track button when
 * at least two audio tracks exist.
 */
public final class VisibilityCollector implements FlowCollector {
    public final int mode;
    public final ShortsPageViewHolder holder;

    public VisibilityCollector(ShortsPageViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (this.mode != 0) {
            // The value must be a Number; any other type throws ClassCastException and null throws
            // NullPointerException.
            final int count = ((Number) value).intValue();
            // Counts arriving while the holder has no adapter position, such as after removal,
            // leave the button unchanged.
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                final boolean visible = count > 0;
                holder.binding.subtitleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return Unit.INSTANCE;
        } else {
            final int count = ((Number) value).intValue();
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                // A stricter threshold than for subtitles: a count of 1 hides the audio track
                // button and 2 shows it, while a subtitle count of 1 already shows the subtitle
                // button.
                final boolean visible = count >= 2;
                holder.binding.audioTrackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return Unit.INSTANCE;
        }
    }
}
