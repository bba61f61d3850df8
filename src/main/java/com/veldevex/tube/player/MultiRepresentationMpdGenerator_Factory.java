/*
 * Dagger factory for a MultiRepresentationMpdGenerator that needs no dependencies. A shared
 * factory instance returns a new generator on every get.
 */
package com.veldevex.tube.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiRepresentationMpdGenerator_Factory implements Factory {
  @Override
  public MultiRepresentationMpdGenerator get() {
    return newInstance();
  }

  public static MultiRepresentationMpdGenerator_Factory create() {
    // Every caller receives the same factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static MultiRepresentationMpdGenerator newInstance() {
    return new MultiRepresentationMpdGenerator();
  }

  /**
   * The lazy holder defers creating INSTANCE until create is first called.
   */
  public static final class InstanceHolder {
    static final MultiRepresentationMpdGenerator_Factory INSTANCE = new MultiRepresentationMpdGenerator_Factory();

    private InstanceHolder() {}
  }
}
