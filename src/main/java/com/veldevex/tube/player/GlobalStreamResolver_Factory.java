/*
 * Dagger factory that builds a GlobalStreamResolver from a NewPipeExtractorClient and a
 * ContentService. Each dependency comes from its own raw Provider, is cast on every get, and is
 * handed to newInstance to produce a fresh resolver.
 */
package com.veldevex.tube.player;

import com.veldevex.tube.data.extractor.NewPipeExtractorClient;
import com.veldevex.tube.data.source.ContentService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GlobalStreamResolver_Factory implements Factory {
  private final Provider extractorClientProvider;

  private final Provider contentServiceProvider;

  private GlobalStreamResolver_Factory(Provider extractorClientProvider,
      Provider contentServiceProvider) {
    this.extractorClientProvider = extractorClientProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public GlobalStreamResolver get() {
    // The extractor client provider is read before the content service provider. Both run on each
    // call.
    return newInstance((NewPipeExtractorClient) extractorClientProvider.get(),
        (ContentService) contentServiceProvider.get());
  }

  /**
   * Both parameters are Provider, so swapping the extractor client and content service compiles but
   * fails the cast at the first get.
   */
  public static GlobalStreamResolver_Factory create(
      Provider extractorClientProvider,
      Provider contentServiceProvider) {
    return new GlobalStreamResolver_Factory(extractorClientProvider, contentServiceProvider);
  }

  /**
   * Typed constructor path for code that already holds both dependencies.
   */
  public static GlobalStreamResolver newInstance(NewPipeExtractorClient extractorClient,
      ContentService contentService) {
    return new GlobalStreamResolver(extractorClient, contentService);
  }
}
