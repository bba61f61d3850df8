/*
 * Builds NewPipeChannelDetailRepository for Dagger from four providers. create() only stores the
 * providers. Each get() pulls one value from every provider and passes them to newInstance, which
 * calls the repository constructor. The providers are untyped, so the match between each provider
 * and its constructor parameter rests only on argument order.
 */
package com.veldevex.tube.data.channel;

import com.veldevex.tube.data.extractor.NewPipeExtractorClient;
import com.veldevex.tube.data.index.IndexRepository;
import com.veldevex.tube.data.local.ChannelVideoCacheDao;
import com.veldevex.tube.player.StreamRequestTelemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewPipeChannelDetailRepository_Factory implements Factory {
  private final Provider extractorClientProvider;

  private final Provider indexRepositoryProvider;

  private final Provider telemetryProvider;

  private final Provider channelVideoCacheDaoProvider;

  private NewPipeChannelDetailRepository_Factory(
      Provider extractorClientProvider,
      Provider indexRepositoryProvider,
      Provider telemetryProvider,
      Provider channelVideoCacheDaoProvider) {
    this.extractorClientProvider = extractorClientProvider;
    this.indexRepositoryProvider = indexRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.channelVideoCacheDaoProvider = channelVideoCacheDaoProvider;
  }

  @Override
  public NewPipeChannelDetailRepository get() {
    // A new repository is constructed on every call. If a provider yields the wrong type, the
    // casts throw ClassCastException here, not in create().
    return newInstance((NewPipeExtractorClient) extractorClientProvider.get(), (IndexRepository) indexRepositoryProvider.get(), (StreamRequestTelemetry) telemetryProvider.get(), (ChannelVideoCacheDao) channelVideoCacheDaoProvider.get());
  }

  public static NewPipeChannelDetailRepository_Factory create(
      Provider extractorClientProvider,
      Provider indexRepositoryProvider,
      Provider telemetryProvider,
      Provider channelVideoCacheDaoProvider) {
    // Arguments must keep the order extractor client, index repository, telemetry, cache DAO.
    // Swapped providers still compile and only fail when get() casts their values.
    return new NewPipeChannelDetailRepository_Factory(extractorClientProvider, indexRepositoryProvider, telemetryProvider, channelVideoCacheDaoProvider);
  }

  public static NewPipeChannelDetailRepository newInstance(NewPipeExtractorClient extractorClient,
      IndexRepository indexRepository, StreamRequestTelemetry telemetry,
      ChannelVideoCacheDao channelVideoCacheDao) {
    return new NewPipeChannelDetailRepository(extractorClient, indexRepository, telemetry, channelVideoCacheDao);
  }
}
