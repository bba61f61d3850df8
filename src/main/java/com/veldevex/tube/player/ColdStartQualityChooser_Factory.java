/*
 * Dagger factory for a ColdStartQualityChooser that needs no dependencies. One shared factory
 * instance creates a new chooser on each get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ColdStartQualityChooser_Factory implements Factory {
  @Override
  public ColdStartQualityChooser get() {
    return newInstance();
  }

  public static ColdStartQualityChooser_Factory create() {
    // Every call returns the same holder instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static ColdStartQualityChooser newInstance() {
    return new ColdStartQualityChooser();
  }

  /**
   * The holder class is initialised only on first access, so the singleton is created lazily.
   */
  public static final class InstanceHolder {
    static final ColdStartQualityChooser_Factory INSTANCE = new ColdStartQualityChooser_Factory();

    private InstanceHolder() {}
  }
}
