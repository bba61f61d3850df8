/*
 * Zero-argument Kotlin lambda object, shared through one static instance.
 */
package app.player2;

import kotlin.jvm.internal.Lambda;

public final class TypefaceFallback extends Lambda {
    public static final TypefaceFallback instance = new TypefaceFallback();

    public TypefaceFallback() {
        super(0);
    }
}
