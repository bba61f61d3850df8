/*
 * Dagger factory for an HlsPoisonRegistry that takes no dependencies. It hands out one shared
 * factory that makes a new registry per get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HlsPoisonRegistry_Factory implements Factory {
  @Override
  public HlsPoisonRegistry get() {
    return newInstance();
  }

  public static HlsPoisonRegistry_Factory create() {
    // Returns the shared holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static HlsPoisonRegistry newInstance() {
    return new HlsPoisonRegistry();
  }

  /**
   * Holder class, initialised lazily on first access.
   */
  public static final class InstanceHolder {
    static final HlsPoisonRegistry_Factory INSTANCE = new HlsPoisonRegistry_Factory();

    private InstanceHolder() {}
  }
}
