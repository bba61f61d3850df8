package com.veldevex.tube.player;

import wa.c_2;

public final class HlsPoisonRegistry_Factory implements c_2 {
  @Override
  public HlsPoisonRegistry get() {
    return newInstance();
  }

  /**
   * The same factory every call; each get still yields a separate HlsPoisonRegistry.
   */
  public static HlsPoisonRegistry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HlsPoisonRegistry newInstance() {
    return new HlsPoisonRegistry();
  }

  public static final class InstanceHolder {
    static final HlsPoisonRegistry_Factory INSTANCE = new HlsPoisonRegistry_Factory();

    private InstanceHolder() {}
  }
}
