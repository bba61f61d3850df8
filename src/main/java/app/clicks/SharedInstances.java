/*
 * Exposes two distinct FragmentHelper instances, primary and secondary, each created once when
 * this class is initialized.
 */
package app.clicks;

import app.events.FragmentHelper;

public final class SharedInstances extends FragmentHelper {

    public static final SharedInstances primary;

    public static final SharedInstances secondary;

    static {
        primary = new SharedInstances();
        secondary = new SharedInstances();
    }
}
