/*
 * Fixed set of per-page actions for the shorts pager. ShortsTapAction reads seven of them through
 * the adapter's callbacks field and calls each with a page's adapter position; the three
 * flow-named members are only stored, compared and printed here. Two bundles built from equal
 * callback objects are equal and hash alike.
 */
package app.player3;

import kotlin.jvm.functions.Function1;

public final class ShortsCallbacks {

    /**
     * Like, share, download, channel tap, audio track tap and subtitle tap are each invoked by
     * ShortsTapAction with the tapped page's position.
     */
    public final ShortsItemAction onLike;

    public final ShortsItemAction onShare;

    public final ShortsItemAction onDownload;

    public final ShortsItemAction onChannelTap;

    /**
     * Unlike the others this is a Kotlin Function1, so ShortsTapAction boxes the int position into
     * an Integer when calling it.
     */
    public final Function1 onTapVideo;

    public final ShortsItemAction onAudioTrackTap;

    public final ShortsItemAction onSubtitleTap;

    public final ShortsItemAction onLikedFlow;

    public final ShortsItemAction onAudioLanguageCountFlow;

    public final ShortsItemAction onSubtitleCountFlow;

    public ShortsCallbacks(ShortsItemAction onLike, ShortsItemAction onShare,
                    ShortsItemAction onDownload, ShortsItemAction onChannelTap,
                    Function1 onTapVideo, ShortsItemAction onAudioTrackTap,
                    ShortsItemAction onSubtitleTap, ShortsItemAction onLikedFlow,
                    ShortsItemAction onAudioLanguageCountFlow,
                    ShortsItemAction onSubtitleCountFlow) {
        this.onLike = onLike;
        this.onShare = onShare;
        this.onDownload = onDownload;
        this.onChannelTap = onChannelTap;
        this.onTapVideo = onTapVideo;
        this.onAudioTrackTap = onAudioTrackTap;
        this.onSubtitleTap = onSubtitleTap;
        this.onLikedFlow = onLikedFlow;
        this.onAudioLanguageCountFlow = onAudioLanguageCountFlow;
        this.onSubtitleCountFlow = onSubtitleCountFlow;
    }

    /**
     * Members are dereferenced without null checks, so a null member on this side throws
     * NullPointerException; they are compared in declaration order and the first mismatch ends the
     * check.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShortsCallbacks)) return false;
        ShortsCallbacks that = (ShortsCallbacks) o;
        return onLike.equals(that.onLike)
                && onShare.equals(that.onShare)
                && onDownload.equals(that.onDownload)
                && onChannelTap.equals(that.onChannelTap)
                && onTapVideo.equals(that.onTapVideo)
                && onAudioTrackTap.equals(that.onAudioTrackTap)
                && onSubtitleTap.equals(that.onSubtitleTap)
                && onLikedFlow.equals(that.onLikedFlow)
                && onAudioLanguageCountFlow.equals(that.onAudioLanguageCountFlow)
                && onSubtitleCountFlow.equals(that.onSubtitleCountFlow);
    }

    /**
     * 31-multiplier fold in the same member order as equals, wrapping on int overflow. Example:
     * all members hashing to 0 except onAudioLanguageCountFlow = 2 and onSubtitleCountFlow = 3
     * gives 2 * 31 + 3 = 65.
     */
    @Override
    public final int hashCode() {
        int result = onLike.hashCode();
        result = 31 * result + onShare.hashCode();
        result = 31 * result + onDownload.hashCode();
        result = 31 * result + onChannelTap.hashCode();
        result = 31 * result + onTapVideo.hashCode();
        result = 31 * result + onAudioTrackTap.hashCode();
        result = 31 * result + onSubtitleTap.hashCode();
        result = 31 * result + onLikedFlow.hashCode();
        result = 31 * result + onAudioLanguageCountFlow.hashCode();
        result = 31 * result + onSubtitleCountFlow.hashCode();
        return result;
    }

    /**
     * Prints under the name Callbacks rather than the class name, using each member's own
     * toString; null members print as null.
     */
    @Override
    public final String toString() {
        return "Callbacks(onLike=" + onLike
                + ", onShare=" + onShare
                + ", onDownload=" + onDownload
                + ", onChannelTap=" + onChannelTap
                + ", onTapVideo=" + onTapVideo
                + ", onAudioTrackTap=" + onAudioTrackTap
                + ", onSubtitleTap=" + onSubtitleTap
                + ", onLikedFlow=" + onLikedFlow
                + ", onAudioLanguageCountFlow=" + onAudioLanguageCountFlow
                + ", onSubtitleCountFlow=" + onSubtitleCountFlow + ')';
    }
}
