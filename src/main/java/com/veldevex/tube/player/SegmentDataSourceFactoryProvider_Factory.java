/*
 * Dagger factory that assembles a SegmentDataSourceFactoryProvider from three raw providers: an
 * Android Context, a CronetDataSourceFactory and a media3 SimpleCache. get pulls all three on
 * every call, casts them and passes them to newInstance, so each call yields a new provider object
 * around whatever cache and Cronet factory the providers currently return.
 */
package com.veldevex.tube.player;

import android.content.Context;

import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SegmentDataSourceFactoryProvider_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider cronetDataSourceFactoryProvider;

  private final Provider simpleCacheProvider;

  private SegmentDataSourceFactoryProvider_Factory(Provider contextProvider,
      Provider cronetDataSourceFactoryProvider,
      Provider simpleCacheProvider) {
    this.contextProvider = contextProvider;
    this.cronetDataSourceFactoryProvider = cronetDataSourceFactoryProvider;
    this.simpleCacheProvider = simpleCacheProvider;
  }

  @Override
  public SegmentDataSourceFactoryProvider get() {
    // The providers are read in the order context, Cronet factory, cache. A wrong-typed value
    // fails its cast here, after the earlier providers have already run.
    return newInstance((Context) contextProvider.get(),
        (CronetDataSourceFactory) cronetDataSourceFactoryProvider.get(),
        (SimpleCache) simpleCacheProvider.get());
  }

  /**
   * All three parameters are Provider; the order must be context, Cronet factory, cache. A swap
   * compiles and fails only at get.
   */
  public static SegmentDataSourceFactoryProvider_Factory create(Provider contextProvider,
      Provider cronetDataSourceFactoryProvider,
      Provider simpleCacheProvider) {
    return new SegmentDataSourceFactoryProvider_Factory(contextProvider, cronetDataSourceFactoryProvider, simpleCacheProvider);
  }

  /**
   * Typed parameters make the argument order checked at compile time here.
   */
  public static SegmentDataSourceFactoryProvider newInstance(Context context,
      CronetDataSourceFactory cronetDataSourceFactory, SimpleCache simpleCache) {
    return new SegmentDataSourceFactoryProvider(context, cronetDataSourceFactory, simpleCache);
  }
}
