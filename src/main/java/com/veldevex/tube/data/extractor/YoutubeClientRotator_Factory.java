/*
 * Supplies YoutubeClientRotator, which is built with no arguments, to Dagger. create() always
 * returns the single holder-owned factory, while each get() constructs a new rotator.
 */
package com.veldevex.tube.data.extractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class YoutubeClientRotator_Factory implements Factory {
  @Override
  public YoutubeClientRotator get() {
    return newInstance();
  }

  public static YoutubeClientRotator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YoutubeClientRotator newInstance() {
    return new YoutubeClientRotator();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first touched by create().
     */
    static final YoutubeClientRotator_Factory INSTANCE = new YoutubeClientRotator_Factory();

    private InstanceHolder() {}
  }
}
