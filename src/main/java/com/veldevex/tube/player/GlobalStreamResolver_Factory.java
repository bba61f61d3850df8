package com.veldevex.tube.player;

import com.veldevex.tube.data.extractor.NewPipeExtractorClient;
import com.veldevex.tube.data.source.ContentService;

import wa.c_2;

public final class GlobalStreamResolver_Factory implements c_2 {
  private final c_2 extractorClientProvider;

  private final c_2 contentServiceProvider;

  private GlobalStreamResolver_Factory(c_2 extractorClientProvider,
      c_2 contentServiceProvider) {
    this.extractorClientProvider = extractorClientProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  /**
   * Builds a new resolver on each call from whatever both providers return at that moment.
   */
  @Override
  public GlobalStreamResolver get() {
    return newInstance((NewPipeExtractorClient) extractorClientProvider.get(),
        (ContentService) contentServiceProvider.get());
  }

  /**
   * Both parameters are c_2, so swapping the extractor client and content service compiles but
   * fails the cast at the first get.
   */
  public static GlobalStreamResolver_Factory create(
      c_2 extractorClientProvider,
      c_2 contentServiceProvider) {
    return new GlobalStreamResolver_Factory(extractorClientProvider, contentServiceProvider);
  }

  public static GlobalStreamResolver newInstance(NewPipeExtractorClient extractorClient,
      ContentService contentService) {
    return new GlobalStreamResolver(extractorClient, contentService);
  }
}
