/*
 * Dagger factory that creates a MediaSessionMetadataManager from a provided Context, building a
 * new manager each time get is called.
 */
package com.veldevex.tube.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaSessionMetadataManager_Factory implements Factory {
  private final Provider contextProvider;

  private MediaSessionMetadataManager_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSessionMetadataManager get() {
    // The provider is consulted per call, and a value that is not a Context fails the cast here.
    return newInstance((Context) contextProvider.get());
  }

  public static MediaSessionMetadataManager_Factory create(Provider contextProvider) {
    return new MediaSessionMetadataManager_Factory(contextProvider);
  }

  /**
   * Direct construction without a provider.
   */
  public static MediaSessionMetadataManager newInstance(Context context) {
    return new MediaSessionMetadataManager(context);
  }
}
