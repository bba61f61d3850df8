/*
 * Supplies YouTubeSearchRepository objects for Dagger. On each call, get() reads a
 * YouTubeSearchApi from apiProvider and passes it to newInstance, so each call yields its own
 * repository.
 */
package com.veldevex.tube.data.search;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class YouTubeSearchRepository_Factory implements Factory<YouTubeSearchRepository> {
  // Held as a provider rather than an api, so the api is requested only when get() runs, not when
  // create builds the factory.
  private final Provider<YouTubeSearchApi> apiProvider;

  private YouTubeSearchRepository_Factory(Provider<YouTubeSearchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public YouTubeSearchRepository get() {
    return newInstance(apiProvider.get());
  }

  public static YouTubeSearchRepository_Factory create(Provider<YouTubeSearchApi> apiProvider) {
    return new YouTubeSearchRepository_Factory(apiProvider);
  }

  public static YouTubeSearchRepository newInstance(YouTubeSearchApi api) {
    return new YouTubeSearchRepository(api);
  }
}
