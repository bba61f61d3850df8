package app.ui;

/** Entry point that the fragment or view-model component implements; injection casts to it. */
public interface SearchFragmentComponent {
}
