package app.di;

/**
 * Assisted factory for the playlist detail view model: the creation callback reads the
 * application component through it and builds the view model with the playlist's arguments.
 */
public final class PlaylistComponentFactory {
    public final ApplicationProvider component;

    public PlaylistComponentFactory(ApplicationProvider applicationProvider) {
        this.component = applicationProvider;
    }
}
