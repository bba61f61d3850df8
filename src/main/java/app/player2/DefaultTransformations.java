/*
 * Three shared instances with no state of their own; code tells them apart only by which static
 * field it holds.
 */
package app.player2;

public final class DefaultTransformations extends w2.a_2 {
    public static final DefaultTransformations passthrough = new DefaultTransformations();

    public static final DefaultTransformations upperCase = new DefaultTransformations();

    public static final DefaultTransformations lowerCase = new DefaultTransformations();
}
