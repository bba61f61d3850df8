package com.veldevex.tube.player;

import android.content.Context;

import wa.c_2;

public final class MediaSessionMetadataManager_Factory implements c_2 {
  private final c_2 contextProvider;

  private MediaSessionMetadataManager_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * A new manager per call, built from whatever contextProvider returns then; the factory keeps no
   * instance.
   */
  @Override
  public MediaSessionMetadataManager get() {
    return newInstance((Context) contextProvider.get());
  }

  public static MediaSessionMetadataManager_Factory create(c_2 contextProvider) {
    return new MediaSessionMetadataManager_Factory(contextProvider);
  }

  public static MediaSessionMetadataManager newInstance(Context context) {
    return new MediaSessionMetadataManager(context);
  }
}
