/*
 * Builds a channel detail view model for a channel id known only at call time. It combines that id
 * with four dependencies fetched from the application component reached through the held
 * ApplicationProvider.
 */
package app.di;

import com.veldevex.tube.data.channel.ChannelDetailRepository;
import com.veldevex.tube.data.local.ChannelVideoCacheDao;
import com.veldevex.tube.data.source.ContentService;
import com.veldevex.tube.player.StreamRequestTelemetry;

import app.playlist.ChannelDetailViewModel;

public final class ChannelPageFactory {
    public final ApplicationProvider component;

    public ChannelPageFactory(ApplicationProvider applicationProvider) {
        this.component = applicationProvider;
    }

    /**
     * Each call makes a new view model; the id is passed through unchecked, so a null or empty id
     * reaches the view model unchanged.
     */
    public final ChannelDetailViewModel create(String channelId) {
        ChannelDetailRepository channelDetailRepository = (ChannelDetailRepository) this.component.component.channelDetailRepository.get();
        ChannelDetailViewModel channelDetailViewModel = new ChannelDetailViewModel(channelDetailRepository, (StreamRequestTelemetry) this.component.component.streamRequestTelemetry.get(), (ChannelVideoCacheDao) this.component.component.channelVideoCacheDao.get(), (ContentService) this.component.component.contentService.get(), channelId);
        return channelDetailViewModel;
    }
}
