package com.veldevex.tube.data.youtube;

import android.content.Context;

import wa.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoogleYouTubeAuthManager_Factory implements c_2<GoogleYouTubeAuthManager> {
  // Held unread until get. create does not check it for null.
  private final c_2<Context> contextProvider;

  private GoogleYouTubeAuthManager_Factory(c_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleYouTubeAuthManager get() {
    // Each call passes whatever Context the provider returns at that moment into a new
    // GoogleYouTubeAuthManager.
    return newInstance(contextProvider.get());
  }

  public static GoogleYouTubeAuthManager_Factory create(c_2<Context> contextProvider) {
    return new GoogleYouTubeAuthManager_Factory(contextProvider);
  }

  public static GoogleYouTubeAuthManager newInstance(Context context) {
    return new GoogleYouTubeAuthManager(context);
  }
}
