package com.veldevex.tube.data.search;

import wa.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class YouTubeSearchRepository_Factory implements c_2<YouTubeSearchRepository> {
  private final c_2<YouTubeSearchApi> apiProvider;

  private YouTubeSearchRepository_Factory(c_2<YouTubeSearchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public YouTubeSearchRepository get() {
    // Each call reads the provider again and builds a fresh YouTubeSearchRepository around
    // whatever api it returns.
    return newInstance(apiProvider.get());
  }

  public static YouTubeSearchRepository_Factory create(c_2<YouTubeSearchApi> apiProvider) {
    return new YouTubeSearchRepository_Factory(apiProvider);
  }

  public static YouTubeSearchRepository newInstance(YouTubeSearchApi api) {
    return new YouTubeSearchRepository(api);
  }
}
