/*
 * Dagger factory for a StreamRequestTelemetry with no dependencies. One shared factory instance
 * returns a new telemetry object on each get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StreamRequestTelemetry_Factory implements Factory {
  @Override
  public StreamRequestTelemetry get() {
    return newInstance();
  }

  public static StreamRequestTelemetry_Factory create() {
    // Returns the same holder instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static StreamRequestTelemetry newInstance() {
    return new StreamRequestTelemetry();
  }

  /**
   * Holder class, initialised lazily when INSTANCE is first read.
   */
  public static final class InstanceHolder {
    static final StreamRequestTelemetry_Factory INSTANCE = new StreamRequestTelemetry_Factory();

    private InstanceHolder() {}
  }
}
