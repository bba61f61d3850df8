/*
 * Turns a one-argument call into the mapping of a NewPipe InfoItem through the repository.
 * invoke() casts its argument to InfoItem and passes it, with the captured repository, to one of
 * four static conversion methods chosen by the selector.
 */
package com.veldevex.tube.data.channel;

import org.schabi.newpipe.extractor.InfoItem;

// Lambda holder for NewPipeChannelDetailRepository; arity selects which mapping runs
public final class InfoItemMapper implements rb.l_2 {
    public InfoItemMapper(com.veldevex.tube.data.channel.NewPipeChannelDetailRepository receiver, int arity) {
        this.arity = arity;
        this.receiver = receiver;
    }
    
    public final int arity;
    public final com.veldevex.tube.data.channel.NewPipeChannelDetailRepository receiver;
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The cast throws ClassCastException if p1 is not an InfoItem. Selectors 0, 1 and 2 each
        // pick the method in their branch, and any other value, negatives included, maps to
        // toStreamItem.
        if ((arity == 0)) {
            return NewPipeChannelDetailRepository$getVideosViaChannelTab$2.toChannelVideoIfNotShort(receiver, ((InfoItem) p1));
        } else if ((arity == 1)) {
            return NewPipeChannelDetailRepository.toChannelVideo(receiver, ((InfoItem) p1));
        } else if ((arity == 2)) {
            return NewPipeChannelDetailRepository.toPlaylistItem(receiver, ((InfoItem) p1));
        } else {
            return NewPipeChannelDetailRepository.toStreamItem(receiver, ((InfoItem) p1));
        }
    }
}
