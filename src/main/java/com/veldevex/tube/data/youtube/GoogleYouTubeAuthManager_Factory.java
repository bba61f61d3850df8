/*
 * Supplies GoogleYouTubeAuthManager objects for Dagger. On each get(), it reads an Android Context
 * from contextProvider and passes it to newInstance, which builds a new manager every time.
 */
package com.veldevex.tube.data.youtube;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoogleYouTubeAuthManager_Factory implements Factory<GoogleYouTubeAuthManager> {
  // Which Context arrives, and how long it lives, is decided by the binding behind this provider,
  // not here.
  private final Provider<Context> contextProvider;

  private GoogleYouTubeAuthManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleYouTubeAuthManager get() {
    return newInstance(contextProvider.get());
  }

  public static GoogleYouTubeAuthManager_Factory create(Provider<Context> contextProvider) {
    return new GoogleYouTubeAuthManager_Factory(contextProvider);
  }

  public static GoogleYouTubeAuthManager newInstance(Context context) {
    return new GoogleYouTubeAuthManager(context);
  }
}
