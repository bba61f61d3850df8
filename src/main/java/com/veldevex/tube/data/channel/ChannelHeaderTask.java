/*
 * Defers a channel-header lookup on the repository. The constructor captures the repository, a
 * channel id and a selector. Later, invoke() runs one of two static header methods with those
 * captured values and returns whatever that method returns.
 */
package com.veldevex.tube.data.channel;

// Lambda holder for NewPipeChannelDetailRepository; arity selects which body runs
public final class ChannelHeaderTask implements rb.a_2 {
    public ChannelHeaderTask(com.veldevex.tube.data.channel.NewPipeChannelDetailRepository receiver, java.lang.String channelId, int arity) {
        this.arity = arity;
        this.receiver = receiver;
        this.channelId = channelId;
    }
    
    public final int arity;
    public final com.veldevex.tube.data.channel.NewPipeChannelDetailRepository receiver;
    public final java.lang.String channelId;
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        // Only 0 picks fetchChannelHeader. Every other selector value, negatives included, falls
        // through to loadChannelHeader.
        if ((arity == 0)) {
            return NewPipeChannelDetailRepository$getChannelHeader$2.fetchChannelHeader(receiver, channelId);
        } else {
            return NewPipeChannelDetailRepository.loadChannelHeader(receiver, channelId);
        }
    }
}
