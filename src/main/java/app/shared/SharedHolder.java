/*
 * Holds one SharedValue, created at class load and shared through a static field.
 */
package app.shared;

public abstract class SharedHolder {
    public static final SharedValue shared = new SharedValue();
}
