/*
 * Defers fetching one page of a channel's uploads. The constructor captures the repository, a
 * channel id, a page and an item list. invoke() passes all four to one of two static fetch methods
 * and returns that method's result unchanged.
 */
package com.veldevex.tube.data.channel;

import java.util.List;

// Lambda holder for NewPipeChannelDetailRepository; arity selects which body runs
public final class VideoPageTask implements rb.a_2 {
    public VideoPageTask(com.veldevex.tube.data.channel.NewPipeChannelDetailRepository receiver, java.lang.String channelId, Page page, List items, int arity) {
        this.arity = arity;
        this.receiver = receiver;
        this.channelId = channelId;
        this.page = page;
        this.items = items;
    }
    
    public final int arity;
    public final com.veldevex.tube.data.channel.NewPipeChannelDetailRepository receiver;
    public final java.lang.String channelId;
    public final Page page;
    public final List items;
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        // Selector 0 runs fetchUploadsPageInteractive. Any other value, negatives included, runs
        // fetchUploadsPageVisible, so a caller must pass exactly 0 to get the first.
        if ((arity == 0)) {
            return NewPipeChannelDetailRepository$getVideos$result$1.fetchUploadsPageInteractive(receiver, channelId, page, items);
        } else {
            return NewPipeChannelDetailRepository$getVideos$result$1.fetchUploadsPageVisible(receiver, channelId, page, items);
        }
    }
}
