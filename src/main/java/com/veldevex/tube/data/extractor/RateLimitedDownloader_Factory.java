/*
 * Supplies RateLimitedDownloader to Dagger, wrapping a NewPipe Downloader delegate together with a
 * GlobalNewPipeRateLimiter and a CooldownState. create() stores the three providers, and each
 * get() reads them in constructor order and builds a new downloader.
 */
package com.veldevex.tube.data.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateLimitedDownloader_Factory implements Factory {
  private final Provider delegateProvider;

  private final Provider rateLimiterProvider;

  private final Provider cooldownStateProvider;

  private RateLimitedDownloader_Factory(Provider delegateProvider,
      Provider rateLimiterProvider,
      Provider cooldownStateProvider) {
    this.delegateProvider = delegateProvider;
    this.rateLimiterProvider = rateLimiterProvider;
    this.cooldownStateProvider = cooldownStateProvider;
  }

  @Override
  public RateLimitedDownloader get() {
    // Each call reads the rate-limiter and cooldown providers again. Whether separate downloaders
    // share one limiter and one cooldown state therefore depends on what those providers return,
    // since get() itself reuses nothing.
    return newInstance((Downloader) delegateProvider.get(), (GlobalNewPipeRateLimiter) rateLimiterProvider.get(), (CooldownState) cooldownStateProvider.get());
  }

  public static RateLimitedDownloader_Factory create(Provider delegateProvider,
      Provider rateLimiterProvider,
      Provider cooldownStateProvider) {
    return new RateLimitedDownloader_Factory(delegateProvider, rateLimiterProvider, cooldownStateProvider);
  }

  public static RateLimitedDownloader newInstance(Downloader delegate,
      GlobalNewPipeRateLimiter rateLimiter, CooldownState cooldownState) {
    return new RateLimitedDownloader(delegate, rateLimiter, cooldownState);
  }
}
