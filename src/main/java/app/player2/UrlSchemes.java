package app.player2;

import java.util.Set;

public abstract class UrlSchemes {

    /**
     * Set lookup is case-sensitive, so only the exact lowercase forms match.
     */
    public static final Set allowedSchemes = eb.j_2.A0(new String[]{"http", "https"});
}
