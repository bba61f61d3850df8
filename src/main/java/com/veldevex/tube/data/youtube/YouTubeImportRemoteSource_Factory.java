/*
 * Supplies YouTubeImportRemoteSource objects for Dagger. get() takes a YouTubeImportApi from
 * apiProvider, and newInstance wraps it in a new remote source on every call.
 */
package com.veldevex.tube.data.youtube;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class YouTubeImportRemoteSource_Factory implements Factory<YouTubeImportRemoteSource> {
  private final Provider<YouTubeImportApi> apiProvider;

  private YouTubeImportRemoteSource_Factory(Provider<YouTubeImportApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public YouTubeImportRemoteSource get() {
    return newInstance(apiProvider.get());
  }

  public static YouTubeImportRemoteSource_Factory create(Provider<YouTubeImportApi> apiProvider) {
    return new YouTubeImportRemoteSource_Factory(apiProvider);
  }

  // Public, so a caller holding an api can build the source without a provider.
  public static YouTubeImportRemoteSource newInstance(YouTubeImportApi api) {
    return new YouTubeImportRemoteSource(api);
  }
}
