package com.veldevex.tube.player;

import wa.c_2;

public final class DashSourceBuilder_Factory implements c_2 {
  private final c_2 mpdGeneratorProvider;

  private final c_2 dataSourceFactoryProvider;

  private DashSourceBuilder_Factory(
      c_2 mpdGeneratorProvider,
      c_2 dataSourceFactoryProvider) {
    this.mpdGeneratorProvider = mpdGeneratorProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  /**
   * Both providers are queried on every call, the generator first. A wrong-typed value fails the
   * cast here, not at create.
   */
  @Override
  public DashSourceBuilder get() {
    return newInstance((MultiRepresentationMpdGenerator) mpdGeneratorProvider.get(),
        (SegmentDataSourceFactoryProvider) dataSourceFactoryProvider.get());
  }

  /**
   * Both parameters are c_2, so swapping them compiles and only fails at get.
   */
  public static DashSourceBuilder_Factory create(
      c_2 mpdGeneratorProvider,
      c_2 dataSourceFactoryProvider) {
    return new DashSourceBuilder_Factory(mpdGeneratorProvider, dataSourceFactoryProvider);
  }

  public static DashSourceBuilder newInstance(MultiRepresentationMpdGenerator mpdGenerator,
      SegmentDataSourceFactoryProvider dataSourceFactoryProvider) {
    return new DashSourceBuilder(mpdGenerator, dataSourceFactoryProvider);
  }
}
