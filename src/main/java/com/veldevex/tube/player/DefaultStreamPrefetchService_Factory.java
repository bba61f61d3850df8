/*
 * Dagger factory for DefaultStreamPrefetchService, which depends on six collaborators: a stream
 * resolver, an extraction rate limiter, an MPD generator, an MPD registry, playback feature flags
 * and a segment pre-buffer. The factory stores one raw Provider per dependency. On every get it
 * pulls each one, casts it to its concrete type and passes the results to newInstance in a fixed
 * order, so each call yields a new service built from whatever the providers return at that
 * moment.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultStreamPrefetchService_Factory implements Factory {
  /**
   * Each field stores one raw Provider. Only the cast inside get ties a field to its dependency
   * type.
   */
  private final Provider globalResolverProvider;

  private final Provider rateLimiterProvider;

  private final Provider mpdGeneratorProvider;

  private final Provider mpdRegistryProvider;

  private final Provider featureFlagsProvider;

  private final Provider segmentPreBufferProvider;

  /**
   * Private, so instances come only through create.
   */
  private DefaultStreamPrefetchService_Factory(Provider globalResolverProvider,
      Provider rateLimiterProvider,
      Provider mpdGeneratorProvider,
      Provider mpdRegistryProvider,
      Provider featureFlagsProvider,
      Provider segmentPreBufferProvider) {
    this.globalResolverProvider = globalResolverProvider;
    this.rateLimiterProvider = rateLimiterProvider;
    this.mpdGeneratorProvider = mpdGeneratorProvider;
    this.mpdRegistryProvider = mpdRegistryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.segmentPreBufferProvider = segmentPreBufferProvider;
  }

  @Override
  public DefaultStreamPrefetchService get() {
    // All six providers are called on every get, in declaration order. A provider whose value has
    // the wrong type fails its cast here, and providers earlier in the list have already run by
    // then.
    return newInstance((GlobalStreamResolver) globalResolverProvider.get(),
        (ExtractionRateLimiter) rateLimiterProvider.get(),
        (MultiRepresentationMpdGenerator) mpdGeneratorProvider.get(),
        (SyntheticDashMpdRegistry) mpdRegistryProvider.get(),
        (PlaybackFeatureFlags) featureFlagsProvider.get(),
        (SegmentPreBuffer) segmentPreBufferProvider.get());
  }

  /**
   * All six parameters share the type Provider, so the order must stay: resolver, rate limiter, MPD
   * generator, MPD registry, feature flags, pre-buffer. A swap compiles and fails only at get.
   */
  public static DefaultStreamPrefetchService_Factory create(
      Provider globalResolverProvider,
      Provider rateLimiterProvider,
      Provider mpdGeneratorProvider,
      Provider mpdRegistryProvider,
      Provider featureFlagsProvider,
      Provider segmentPreBufferProvider) {
    return new DefaultStreamPrefetchService_Factory(globalResolverProvider, rateLimiterProvider, mpdGeneratorProvider, mpdRegistryProvider, featureFlagsProvider, segmentPreBufferProvider);
  }

  /**
   * With typed parameters, a misordered call fails to compile here, unlike with create.
   */
  public static DefaultStreamPrefetchService newInstance(GlobalStreamResolver globalResolver,
      ExtractionRateLimiter rateLimiter, MultiRepresentationMpdGenerator mpdGenerator,
      SyntheticDashMpdRegistry mpdRegistry, PlaybackFeatureFlags featureFlags,
      SegmentPreBuffer segmentPreBuffer) {
    return new DefaultStreamPrefetchService(globalResolver, rateLimiter, mpdGenerator, mpdRegistry, featureFlags, segmentPreBuffer);
  }
}
