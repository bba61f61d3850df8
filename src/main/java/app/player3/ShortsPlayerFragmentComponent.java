package app.player3;

/** Entry point that the fragment or view-model component implements; injection casts to it. */
public interface ShortsPlayerFragmentComponent {
}
