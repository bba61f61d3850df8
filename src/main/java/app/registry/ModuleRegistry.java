package app.registry;

/** Marker that the root component implements. */
public interface ModuleRegistry {
}
