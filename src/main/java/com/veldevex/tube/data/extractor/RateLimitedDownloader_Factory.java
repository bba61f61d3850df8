package com.veldevex.tube.data.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

import wa.c_2;

/**
 * Builds RateLimitedDownloader from a Downloader delegate, a GlobalNewPipeRateLimiter and a
 * CooldownState.
 */
public final class RateLimitedDownloader_Factory implements c_2 {
  private final c_2 delegateProvider;

  private final c_2 rateLimiterProvider;

  private final c_2 cooldownStateProvider;

  private RateLimitedDownloader_Factory(c_2 delegateProvider,
      c_2 rateLimiterProvider,
      c_2 cooldownStateProvider) {
    this.delegateProvider = delegateProvider;
    this.rateLimiterProvider = rateLimiterProvider;
    this.cooldownStateProvider = cooldownStateProvider;
  }

  @Override
  public RateLimitedDownloader get() {
    // Each call builds a new downloader with freshly read dependencies. Whether separate
    // downloaders share one limiter and cooldown depends on what rateLimiterProvider and
    // cooldownStateProvider return.
    return newInstance((Downloader) delegateProvider.get(), (GlobalNewPipeRateLimiter) rateLimiterProvider.get(), (CooldownState) cooldownStateProvider.get());
  }

  public static RateLimitedDownloader_Factory create(c_2 delegateProvider,
      c_2 rateLimiterProvider,
      c_2 cooldownStateProvider) {
    return new RateLimitedDownloader_Factory(delegateProvider, rateLimiterProvider, cooldownStateProvider);
  }

  public static RateLimitedDownloader newInstance(Downloader delegate,
      GlobalNewPipeRateLimiter rateLimiter, CooldownState cooldownState) {
    return new RateLimitedDownloader(delegate, rateLimiter, cooldownState);
  }
}
