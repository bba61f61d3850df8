/*
 * Function0 that ClickAction runs on a tap. Each invoke reads the holder's current adapter
 * position and passes it to one ShortsCallbacks member reached through the adapter: modes 0 to 5
 * pick like, share, download, channel tap, video tap and audio track tap, and any other mode picks
 * subtitle tap. The result is always Unit.
 */
package app.player3;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards a tap on a shorts page to the callback selected by the mode, with the holder's position.
 */
public final class ShortsTapAction implements Function0 {
    public final int mode;
    public final ShortsPageViewHolder holder;
    /**
     * Callbacks are looked up through the adapter on each invoke rather than captured when this
     * action is built.
     */
    public final ShortsPagerAdapter state;

    public ShortsTapAction(ShortsPageViewHolder holder, ShortsPagerAdapter state, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Read at tap time, not bind time, so it follows moves since binding; RecyclerView
                // reports NO_POSITION while the holder is bound to no position, for example after
                // removal, and the tap is then dropped.
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    state.callbacks.onLike.invoke(position);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    state.callbacks.onShare.invoke(position);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    state.callbacks.onDownload.invoke(position);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    state.callbacks.onChannelTap.invoke(position);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // onTapVideo is a Function1, so the position is boxed into an Integer here.
                    state.callbacks.onTapVideo.invoke(position);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    state.callbacks.onAudioTrackTap.invoke(position);
                }
                return Unit.INSTANCE;
            }
            // Covers mode 6 and every other value, negatives included.
            default: {
                final int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    state.callbacks.onSubtitleTap.invoke(position);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
