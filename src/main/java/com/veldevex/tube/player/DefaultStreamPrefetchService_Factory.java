package com.veldevex.tube.player;

import wa.c_2;

/**
 * Stores six providers and reads them only in get, never at construction.
 */
public final class DefaultStreamPrefetchService_Factory implements c_2 {
  private final c_2 globalResolverProvider;

  private final c_2 rateLimiterProvider;

  private final c_2 mpdGeneratorProvider;

  private final c_2 mpdRegistryProvider;

  private final c_2 featureFlagsProvider;

  private final c_2 segmentPreBufferProvider;

  private DefaultStreamPrefetchService_Factory(c_2 globalResolverProvider,
      c_2 rateLimiterProvider,
      c_2 mpdGeneratorProvider,
      c_2 mpdRegistryProvider,
      c_2 featureFlagsProvider,
      c_2 segmentPreBufferProvider) {
    this.globalResolverProvider = globalResolverProvider;
    this.rateLimiterProvider = rateLimiterProvider;
    this.mpdGeneratorProvider = mpdGeneratorProvider;
    this.mpdRegistryProvider = mpdRegistryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.segmentPreBufferProvider = segmentPreBufferProvider;
  }

  /**
   * Providers are read in field order, once per call, and a new service is built each time.
   */
  @Override
  public DefaultStreamPrefetchService get() {
    return newInstance((GlobalStreamResolver) globalResolverProvider.get(),
        (ExtractionRateLimiter) rateLimiterProvider.get(),
        (MultiRepresentationMpdGenerator) mpdGeneratorProvider.get(),
        (SyntheticDashMpdRegistry) mpdRegistryProvider.get(),
        (PlaybackFeatureFlags) featureFlagsProvider.get(),
        (SegmentPreBuffer) segmentPreBufferProvider.get());
  }

  /**
   * All six parameters share the type c_2, so the order must stay: resolver, rate limiter, MPD
   * generator, MPD registry, feature flags, pre-buffer. A swap compiles and fails only at get.
   */
  public static DefaultStreamPrefetchService_Factory create(
      c_2 globalResolverProvider,
      c_2 rateLimiterProvider,
      c_2 mpdGeneratorProvider,
      c_2 mpdRegistryProvider,
      c_2 featureFlagsProvider,
      c_2 segmentPreBufferProvider) {
    return new DefaultStreamPrefetchService_Factory(globalResolverProvider, rateLimiterProvider, mpdGeneratorProvider, mpdRegistryProvider, featureFlagsProvider, segmentPreBufferProvider);
  }

  public static DefaultStreamPrefetchService newInstance(GlobalStreamResolver globalResolver,
      ExtractionRateLimiter rateLimiter, MultiRepresentationMpdGenerator mpdGenerator,
      SyntheticDashMpdRegistry mpdRegistry, PlaybackFeatureFlags featureFlags,
      SegmentPreBuffer segmentPreBuffer) {
    return new DefaultStreamPrefetchService(globalResolver, rateLimiter, mpdGenerator, mpdRegistry, featureFlags, segmentPreBuffer);
  }
}
