/*
 * Builds NewPipePlaylistDetailRepository objects for Dagger from an extractor client and an index
 * repository. create wraps the two providers in a factory. Each get() asks both providers for a
 * value, in that order, and hands the values to newInstance, which calls the constructor, so every
 * get() yields a new repository.
 */
package com.veldevex.tube.data.playlist;

import com.veldevex.tube.data.extractor.NewPipeExtractorClient;
import com.veldevex.tube.data.index.IndexRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewPipePlaylistDetailRepository_Factory implements Factory<NewPipePlaylistDetailRepository> {
  private final Provider<NewPipeExtractorClient> extractorClientProvider;

  private final Provider<IndexRepository> indexRepositoryProvider;

  // Private, so create is the only way to obtain a factory. The providers are stored without null
  // checks, so a null one fails only when get() runs.
  private NewPipePlaylistDetailRepository_Factory(
      Provider<NewPipeExtractorClient> extractorClientProvider,
      Provider<IndexRepository> indexRepositoryProvider) {
    this.extractorClientProvider = extractorClientProvider;
    this.indexRepositoryProvider = indexRepositoryProvider;
  }

  @Override
  public NewPipePlaylistDetailRepository get() {
    return newInstance(extractorClientProvider.get(), indexRepositoryProvider.get());
  }

  public static NewPipePlaylistDetailRepository_Factory create(
      Provider<NewPipeExtractorClient> extractorClientProvider,
      Provider<IndexRepository> indexRepositoryProvider) {
    return new NewPipePlaylistDetailRepository_Factory(extractorClientProvider, indexRepositoryProvider);
  }

  public static NewPipePlaylistDetailRepository newInstance(
      NewPipeExtractorClient extractorClient, IndexRepository indexRepository) {
    return new NewPipePlaylistDetailRepository(extractorClient, indexRepository);
  }
}
