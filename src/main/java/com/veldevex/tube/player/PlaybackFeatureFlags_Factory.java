package com.veldevex.tube.player;

import android.content.Context;

import wa.c_2;

public final class PlaybackFeatureFlags_Factory implements c_2 {
  private final c_2 contextProvider;

  private PlaybackFeatureFlags_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Queries contextProvider and builds new PlaybackFeatureFlags on every call; nothing is cached
   * here.
   */
  @Override
  public PlaybackFeatureFlags get() {
    return newInstance((Context) contextProvider.get());
  }

  public static PlaybackFeatureFlags_Factory create(c_2 contextProvider) {
    return new PlaybackFeatureFlags_Factory(contextProvider);
  }

  public static PlaybackFeatureFlags newInstance(Context context) {
    return new PlaybackFeatureFlags(context);
  }
}
