/*
 * Wraps a single FollowedChannelDao provider so FollowedChannelsRepositoryImpl objects can be
 * built on demand. get resolves the DAO and passes it to newInstance.
 */
package com.veldevex.tube.data.local;

import javax.inject.Provider;

public final class FollowedChannelsRepositoryImpl_Factory implements Provider {
    private final Provider daoProvider;

    private FollowedChannelsRepositoryImpl_Factory(Provider daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static FollowedChannelsRepositoryImpl_Factory create(Provider daoProvider) {
        return new FollowedChannelsRepositoryImpl_Factory(daoProvider);
    }

    public static FollowedChannelsRepositoryImpl newInstance(FollowedChannelDao followedChannelDao) {
        return new FollowedChannelsRepositoryImpl(followedChannelDao);
    }

    @Override // javax.inject.Provider
    public FollowedChannelsRepositoryImpl get() {
        // A new repository is constructed on every call. Only the provider decides whether the DAO
        // behind it is shared.
        return newInstance((FollowedChannelDao) this.daoProvider.get());
    }
}
