package app.player2;

/**
 * Single shared instance.
 */
public final class TypefaceFallback extends cd.g_2 {
    public static final TypefaceFallback instance = new TypefaceFallback();

    public TypefaceFallback() {
        super(0);
    }
}
