package com.veldevex.tube.player;

import android.content.Context;

import wa.c_2;

public final class CronetDataSourceFactory_Factory implements c_2 {
  private final c_2 contextProvider;

  private CronetDataSourceFactory_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Asks contextProvider again on each call and builds a fresh CronetDataSourceFactory. A value
   * that is not a Context fails the cast.
   */
  @Override
  public CronetDataSourceFactory get() {
    return newInstance((Context) contextProvider.get());
  }

  public static CronetDataSourceFactory_Factory create(c_2 contextProvider) {
    return new CronetDataSourceFactory_Factory(contextProvider);
  }

  public static CronetDataSourceFactory newInstance(Context context) {
    return new CronetDataSourceFactory(context);
  }
}
