/*
 * Holds a one-element int array of attribute resource ids as a shared static constant.
 */
package app.theme;

public abstract class ThemeAttrs {
    /**
     * Attribute resource ids.
     */
    public static final int[] themeAttrValues = new int[]{2130969775};
}
