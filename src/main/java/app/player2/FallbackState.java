/*
 * Stateless player event exposed through one shared instance field.
 */
package app.player2;

public final class FallbackState extends PlayerEvent {
    public static final FallbackState instance = new FallbackState();
}
