/*
 * Captures a subscribed-channel DAO and one SubscribedChannel so that a write can run later on the
 * SqlConnection passed to invoke. Selector 0 inserts the channel and any other value upserts it as
 * data from the server.
 */
package com.veldevex.tube.data.local;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class SubscribedChannelAction implements Function1 {
    public final SubscribedChannel channel;
    public final SubscribedChannelDao_Impl dao;
    public final int selector;

    public SubscribedChannelAction(SubscribedChannelDao_Impl dao, SubscribedChannel channel, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.channel = channel;
    }

    // Writes the channel through the DAO on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is cast to SqlConnection, so any other type throws
        // ClassCastException before the write.
        switch (selector) {
            case 0:
                return SubscribedChannelDao_Impl.insertChannelOn(this.dao, this.channel, (SqlConnection) obj);
            default:
                return SubscribedChannelDao_Impl.upsertChannelFromServerOn(this.dao, this.channel, (SqlConnection) obj);
        }
    }
}
