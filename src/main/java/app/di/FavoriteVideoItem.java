package app.di;

/** Marker for the application's injector; the root component implements it. */
public interface FavoriteVideoItem {
}
