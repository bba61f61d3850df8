/*
 * Dagger factory for an ExtractionRateLimiter with no dependencies. A lazily created shared
 * factory returns a new limiter on every get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExtractionRateLimiter_Factory implements Factory {
  @Override
  public ExtractionRateLimiter get() {
    return newInstance();
  }

  public static ExtractionRateLimiter_Factory create() {
    // Always the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static ExtractionRateLimiter newInstance() {
    return new ExtractionRateLimiter();
  }

  /**
   * Initialised on first use of INSTANCE, which makes creation lazy and thread-safe by JVM
   * class-initialisation rules.
   */
  public static final class InstanceHolder {
    static final ExtractionRateLimiter_Factory INSTANCE = new ExtractionRateLimiter_Factory();

    private InstanceHolder() {}
  }
}
