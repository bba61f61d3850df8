/*
 * Fixed set holding the two allowed URL scheme strings, both lowercase.
 */
package app.player2;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class UrlSchemes {

    public static final Set allowedSchemes = SetsKt.setOf(new String[]{"http", "https"});
}
