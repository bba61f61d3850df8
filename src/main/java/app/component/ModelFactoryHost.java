package app.component;

/** Marker that a component implements; entry points reach the component through it. */
public interface ModelFactoryHost {
}
