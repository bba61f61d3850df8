/*
 * Supplies GlobalNewPipeRateLimiter to Dagger. create() always returns the one holder-owned
 * factory, but each get() builds a new limiter, so get() itself never reuses a limiter.
 */
package com.veldevex.tube.data.extractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GlobalNewPipeRateLimiter_Factory implements Factory {
  @Override
  public GlobalNewPipeRateLimiter get() {
    return newInstance();
  }

  public static GlobalNewPipeRateLimiter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalNewPipeRateLimiter newInstance() {
    return new GlobalNewPipeRateLimiter();
  }

  public static final class InstanceHolder {
    static final GlobalNewPipeRateLimiter_Factory INSTANCE = new GlobalNewPipeRateLimiter_Factory();

    private InstanceHolder() {}
  }
}
