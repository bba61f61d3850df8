package com.veldevex.tube.player;

import android.content.Context;

import androidx.media3.datasource.cache.SimpleCache;

import wa.c_2;

public final class SegmentDataSourceFactoryProvider_Factory implements c_2 {
  private final c_2 contextProvider;

  private final c_2 cronetDataSourceFactoryProvider;

  private final c_2 simpleCacheProvider;

  private SegmentDataSourceFactoryProvider_Factory(c_2 contextProvider,
      c_2 cronetDataSourceFactoryProvider,
      c_2 simpleCacheProvider) {
    this.contextProvider = contextProvider;
    this.cronetDataSourceFactoryProvider = cronetDataSourceFactoryProvider;
    this.simpleCacheProvider = simpleCacheProvider;
  }

  /**
   * Providers are read in order: context, Cronet factory, cache. Whether the Cronet factory and
   * cache are shared depends on those providers.
   */
  @Override
  public SegmentDataSourceFactoryProvider get() {
    return newInstance((Context) contextProvider.get(),
        (CronetDataSourceFactory) cronetDataSourceFactoryProvider.get(),
        (SimpleCache) simpleCacheProvider.get());
  }

  /**
   * All three parameters are c_2; the order must be context, Cronet factory, cache. A swap
   * compiles and fails only at get.
   */
  public static SegmentDataSourceFactoryProvider_Factory create(c_2 contextProvider,
      c_2 cronetDataSourceFactoryProvider,
      c_2 simpleCacheProvider) {
    return new SegmentDataSourceFactoryProvider_Factory(contextProvider, cronetDataSourceFactoryProvider, simpleCacheProvider);
  }

  public static SegmentDataSourceFactoryProvider newInstance(Context context,
      CronetDataSourceFactory cronetDataSourceFactory, SimpleCache simpleCache) {
    return new SegmentDataSourceFactoryProvider(context, cronetDataSourceFactory, simpleCache);
  }
}
