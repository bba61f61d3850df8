/*
 * Creates ShortsFeedRepository objects for Dagger from a content service and a channel detail
 * repository. create stores the two providers. get() asks the content service provider first and
 * the channel detail provider second, then newInstance runs the constructor, giving a new feed
 * repository per call.
 */
package com.veldevex.tube.data.shorts;

import com.veldevex.tube.data.channel.ChannelDetailRepository;
import com.veldevex.tube.data.source.ContentService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShortsFeedRepository_Factory implements Factory<ShortsFeedRepository> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<ChannelDetailRepository> channelDetailRepositoryProvider;

  private ShortsFeedRepository_Factory(Provider<ContentService> contentServiceProvider,
      Provider<ChannelDetailRepository> channelDetailRepositoryProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.channelDetailRepositoryProvider = channelDetailRepositoryProvider;
  }

  @Override
  public ShortsFeedRepository get() {
    return newInstance(contentServiceProvider.get(), channelDetailRepositoryProvider.get());
  }

  public static ShortsFeedRepository_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<ChannelDetailRepository> channelDetailRepositoryProvider) {
    return new ShortsFeedRepository_Factory(contentServiceProvider, channelDetailRepositoryProvider);
  }

  // Takes the dependencies in the same order as the constructor, and get() relies on that order.
  // Reordering the parameters here means reordering the provider calls too.
  public static ShortsFeedRepository newInstance(ContentService contentService,
      ChannelDetailRepository channelDetailRepository) {
    return new ShortsFeedRepository(contentService, channelDetailRepository);
  }
}
