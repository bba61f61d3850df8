/*
 * Dagger factory for a SyntheticDashMpdRegistry that takes no dependencies. A lazily created
 * shared factory builds a new registry on every get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyntheticDashMpdRegistry_Factory implements Factory {
  @Override
  public SyntheticDashMpdRegistry get() {
    return newInstance();
  }

  public static SyntheticDashMpdRegistry_Factory create() {
    // Always hands back the single holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static SyntheticDashMpdRegistry newInstance() {
    return new SyntheticDashMpdRegistry();
  }

  /**
   * INSTANCE is created only when this class is first initialised.
   */
  public static final class InstanceHolder {
    static final SyntheticDashMpdRegistry_Factory INSTANCE = new SyntheticDashMpdRegistry_Factory();

    private InstanceHolder() {}
  }
}
