package com.veldevex.tube.data.youtube;

import wa.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class YouTubeImportRemoteSource_Factory implements c_2<YouTubeImportRemoteSource> {
  private final c_2<YouTubeImportApi> apiProvider;

  private YouTubeImportRemoteSource_Factory(c_2<YouTubeImportApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public YouTubeImportRemoteSource get() {
    // The api provider is read on every call, so each YouTubeImportRemoteSource gets whatever
    // YouTubeImportApi the provider returns then.
    return newInstance(apiProvider.get());
  }

  public static YouTubeImportRemoteSource_Factory create(c_2<YouTubeImportApi> apiProvider) {
    return new YouTubeImportRemoteSource_Factory(apiProvider);
  }

  public static YouTubeImportRemoteSource newInstance(YouTubeImportApi api) {
    return new YouTubeImportRemoteSource(api);
  }
}
