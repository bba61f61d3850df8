/*
 * Dagger factory for a NeverFreezeTrackSelectionFactory with no dependencies. It exposes one
 * lazily built factory instance that constructs a new object on each get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NeverFreezeTrackSelectionFactory_Factory implements Factory {
  @Override
  public NeverFreezeTrackSelectionFactory get() {
    return newInstance();
  }

  public static NeverFreezeTrackSelectionFactory_Factory create() {
    // Returns the holder singleton rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static NeverFreezeTrackSelectionFactory newInstance() {
    return new NeverFreezeTrackSelectionFactory();
  }

  /**
   * The JVM initialises this class once, on first access to INSTANCE.
   */
  public static final class InstanceHolder {
    static final NeverFreezeTrackSelectionFactory_Factory INSTANCE = new NeverFreezeTrackSelectionFactory_Factory();

    private InstanceHolder() {}
  }
}
