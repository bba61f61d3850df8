package com.veldevex.tube.player;

import android.content.Context;

import wa.c_2;

public final class AdaptiveBufferPolicy_Factory implements c_2 {
  private final c_2 contextProvider;

  private AdaptiveBufferPolicy_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads contextProvider on every call and builds a new AdaptiveBufferPolicy each time; the
   * factory caches nothing.
   */
  @Override
  public AdaptiveBufferPolicy get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AdaptiveBufferPolicy_Factory create(c_2 contextProvider) {
    return new AdaptiveBufferPolicy_Factory(contextProvider);
  }

  public static AdaptiveBufferPolicy newInstance(Context context) {
    return new AdaptiveBufferPolicy(context);
  }
}
