/*
 * Dagger factory that builds PlaybackFeatureFlags from a provided Context, asking the provider
 * again and creating a new object on every get.
 */
package com.veldevex.tube.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackFeatureFlags_Factory implements Factory {
  private final Provider contextProvider;

  private PlaybackFeatureFlags_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackFeatureFlags get() {
    // A provider returning a non-Context value fails with a ClassCastException at this line.
    return newInstance((Context) contextProvider.get());
  }

  public static PlaybackFeatureFlags_Factory create(Provider contextProvider) {
    return new PlaybackFeatureFlags_Factory(contextProvider);
  }

  /**
   * Typed path for callers with a Context in hand.
   */
  public static PlaybackFeatureFlags newInstance(Context context) {
    return new PlaybackFeatureFlags(context);
  }
}
