/*
 * Dagger factory that creates a CronetDataSourceFactory from a provided Context. Each get asks the
 * provider again and builds a new object.
 */
package com.veldevex.tube.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CronetDataSourceFactory_Factory implements Factory {
  private final Provider contextProvider;

  private CronetDataSourceFactory_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CronetDataSourceFactory get() {
    // If the provider yields something other than a Context, the cast throws a ClassCastException
    // at this point, not at create.
    return newInstance((Context) contextProvider.get());
  }

  public static CronetDataSourceFactory_Factory create(Provider contextProvider) {
    return new CronetDataSourceFactory_Factory(contextProvider);
  }

  /**
   * Static path used when a Context is already at hand.
   */
  public static CronetDataSourceFactory newInstance(Context context) {
    return new CronetDataSourceFactory(context);
  }
}
