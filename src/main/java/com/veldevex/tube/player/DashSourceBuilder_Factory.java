/*
 * Dagger factory that assembles a DashSourceBuilder from two providers: an MPD generator and a
 * segment data source factory provider. get pulls both values, casts them to their concrete types
 * and passes them to newInstance, producing a new builder on each call.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DashSourceBuilder_Factory implements Factory {
  private final Provider mpdGeneratorProvider;

  private final Provider dataSourceFactoryProvider;

  private DashSourceBuilder_Factory(
      Provider mpdGeneratorProvider,
      Provider dataSourceFactoryProvider) {
    this.mpdGeneratorProvider = mpdGeneratorProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DashSourceBuilder get() {
    // Providers are read in argument order, generator first. Both are invoked on every get, so any
    // cost or side effect of a provider repeats per call.
    return newInstance((MultiRepresentationMpdGenerator) mpdGeneratorProvider.get(),
        (SegmentDataSourceFactoryProvider) dataSourceFactoryProvider.get());
  }

  /**
   * Both parameters are Provider, so swapping them compiles and only fails at get.
   */
  public static DashSourceBuilder_Factory create(
      Provider mpdGeneratorProvider,
      Provider dataSourceFactoryProvider) {
    return new DashSourceBuilder_Factory(mpdGeneratorProvider, dataSourceFactoryProvider);
  }

  /**
   * Typed entry point; here the compiler does catch swapped arguments.
   */
  public static DashSourceBuilder newInstance(MultiRepresentationMpdGenerator mpdGenerator,
      SegmentDataSourceFactoryProvider dataSourceFactoryProvider) {
    return new DashSourceBuilder(mpdGenerator, dataSourceFactoryProvider);
  }
}
