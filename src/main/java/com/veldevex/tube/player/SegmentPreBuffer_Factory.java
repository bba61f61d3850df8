package com.veldevex.tube.player;

import android.content.Context;

import androidx.media3.datasource.cache.SimpleCache;

import wa.c_2;

public final class SegmentPreBuffer_Factory implements c_2 {
  private final c_2 contextProvider;

  private final c_2 cacheProvider;

  private final c_2 factoryProvider;

  private SegmentPreBuffer_Factory(c_2 contextProvider,
      c_2 cacheProvider,
      c_2 factoryProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Builds a new SegmentPreBuffer per call, reading context, cache, then data-source provider.
   */
  @Override
  public SegmentPreBuffer get() {
    return newInstance((Context) contextProvider.get(), (SimpleCache) cacheProvider.get(),
        (SegmentDataSourceFactoryProvider) factoryProvider.get());
  }

  /**
   * The order is context, cache, factory, unlike SegmentDataSourceFactoryProvider_Factory, where
   * the cache comes last; all are c_2, so a swap compiles.
   */
  public static SegmentPreBuffer_Factory create(c_2 contextProvider,
      c_2 cacheProvider,
      c_2 factoryProvider) {
    return new SegmentPreBuffer_Factory(contextProvider, cacheProvider, factoryProvider);
  }

  public static SegmentPreBuffer newInstance(Context context, SimpleCache cache,
      SegmentDataSourceFactoryProvider factory) {
    return new SegmentPreBuffer(context, cache, factory);
  }
}
