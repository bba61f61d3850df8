/*
 * Dagger factory that builds a SegmentPreBuffer from a Context, a media3 SimpleCache and a
 * SegmentDataSourceFactoryProvider. Each get obtains all three from their providers, casts them,
 * and constructs a new pre-buffer through newInstance.
 */
package com.veldevex.tube.player;

import android.content.Context;

import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SegmentPreBuffer_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider cacheProvider;

  private final Provider factoryProvider;

  private SegmentPreBuffer_Factory(Provider contextProvider,
      Provider cacheProvider,
      Provider factoryProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SegmentPreBuffer get() {
    // All three providers are invoked on every call, in the order context, cache, factory.
    return newInstance((Context) contextProvider.get(), (SimpleCache) cacheProvider.get(),
        (SegmentDataSourceFactoryProvider) factoryProvider.get());
  }

  /**
   * The order is context, cache, factory, unlike SegmentDataSourceFactoryProvider_Factory, where
   * the cache comes last; all are Provider, so a swap compiles.
   */
  public static SegmentPreBuffer_Factory create(Provider contextProvider,
      Provider cacheProvider,
      Provider factoryProvider) {
    return new SegmentPreBuffer_Factory(contextProvider, cacheProvider, factoryProvider);
  }

  /**
   * Typed entry point whose parameter order matches create and get.
   */
  public static SegmentPreBuffer newInstance(Context context, SimpleCache cache,
      SegmentDataSourceFactoryProvider factory) {
    return new SegmentPreBuffer(context, cache, factory);
  }
}
