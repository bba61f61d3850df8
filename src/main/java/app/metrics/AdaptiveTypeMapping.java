/*
 * Builds a lookup table from each MediaSourceResult.AdaptiveType ordinal to a fixed case number
 * from 1 to 5, filled once when the class loads.
 */
package app.metrics;

import com.veldevex.tube.player.MediaSourceResult;

public abstract class AdaptiveTypeMapping {
    /**
     * Indexed by ordinal; an entry left at 0 means that constant has no case number, for example
     * NONE always maps to 5.
     */
    public static final int[] $SwitchMap$com$veldevex$tube$player$MediaSourceResult$AdaptiveType;

    static {
        // The size comes from values(), so the array covers every constant present at run time.
        final int[] mapping = new int[MediaSourceResult.AdaptiveType.values().length];
        // Each assignment has its own catch, so a constant absent at run time leaves only its slot
        // at 0 and the rest still fill.
        try {
            mapping[MediaSourceResult.AdaptiveType.HLS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MediaSourceResult.AdaptiveType.DASH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MediaSourceResult.AdaptiveType.SYNTHETIC_DASH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MediaSourceResult.AdaptiveType.SYNTH_ADAPTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MediaSourceResult.AdaptiveType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$veldevex$tube$player$MediaSourceResult$AdaptiveType = mapping;
    }
}
