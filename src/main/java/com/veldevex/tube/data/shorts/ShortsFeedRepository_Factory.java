package com.veldevex.tube.data.shorts;

import com.veldevex.tube.data.channel.ChannelDetailRepository;
import com.veldevex.tube.data.source.ContentService;

import wa.c_2;

/**
 * Builds ShortsFeedRepository from a ContentService and a ChannelDetailRepository. Both are held
 * as providers from create onward.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShortsFeedRepository_Factory implements c_2<ShortsFeedRepository> {
  private final c_2<ContentService> contentServiceProvider;

  private final c_2<ChannelDetailRepository> channelDetailRepositoryProvider;

  private ShortsFeedRepository_Factory(c_2<ContentService> contentServiceProvider,
      c_2<ChannelDetailRepository> channelDetailRepositoryProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.channelDetailRepositoryProvider = channelDetailRepositoryProvider;
  }

  @Override
  public ShortsFeedRepository get() {
    // The content service provider is read before the channel detail provider, because Java
    // evaluates arguments left to right.
    return newInstance(contentServiceProvider.get(), channelDetailRepositoryProvider.get());
  }

  public static ShortsFeedRepository_Factory create(c_2<ContentService> contentServiceProvider,
      c_2<ChannelDetailRepository> channelDetailRepositoryProvider) {
    return new ShortsFeedRepository_Factory(contentServiceProvider, channelDetailRepositoryProvider);
  }

  public static ShortsFeedRepository newInstance(ContentService contentService,
      ChannelDetailRepository channelDetailRepository) {
    return new ShortsFeedRepository(contentService, channelDetailRepository);
  }
}
