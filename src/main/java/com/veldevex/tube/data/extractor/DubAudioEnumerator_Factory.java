/*
 * Supplies the dependency-free DubAudioEnumerator to Dagger. create() hands out one shared
 * factory, while each get() builds a new enumerator.
 */
package com.veldevex.tube.data.extractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DubAudioEnumerator_Factory implements Factory {
  @Override
  public DubAudioEnumerator get() {
    return newInstance();
  }

  public static DubAudioEnumerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DubAudioEnumerator newInstance() {
    return new DubAudioEnumerator();
  }

  /**
   * Class initialization runs once, on first access to INSTANCE, so the shared factory is created
   * lazily.
   */
  public static final class InstanceHolder {
    static final DubAudioEnumerator_Factory INSTANCE = new DubAudioEnumerator_Factory();

    private InstanceHolder() {}
  }
}
