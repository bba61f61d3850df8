/*
 * Static lookup tables that turn enum constants into small case numbers for switch statements.
 * Each array is sized to its enum's value count and filled once in the static initializer, and
 * positions not assigned stay 0.
 */
package app.player2;

import app.download.impl.DownloadStatus;

import com.veldevex.tube.data.extractor.QualitySelectionOrigin;
import com.veldevex.tube.player.MediaSourceResult;
import com.veldevex.tube.player.StreamRequestTelemetry;

/**
 * Lookup tables mapping enum ordinals to switch case indices.
 */
public abstract class PlayerEnumSwitchMaps {
    public static final int[] $SwitchMap$app$download$impl$DownloadStatus;
    public static final int[] $SwitchMap$com$veldevex$tube$player$StreamRequestTelemetry$FailureType;
    public static final int[] $SwitchMap$com$veldevex$tube$data$extractor$QualitySelectionOrigin;
    public static final int[] $SwitchMap$com$veldevex$tube$player$MediaSourceResult$AdaptiveType;

    static {
        int[] workStates = new int[DownloadStatus.values().length];
        try {
            DownloadStatus state = DownloadStatus.QUEUED;
            workStates[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadStatus state = DownloadStatus.QUEUED;
            workStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadStatus state = DownloadStatus.QUEUED;
            workStates[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$download$impl$DownloadStatus = workStates;
        // Each slot is indexed by the constant's ordinal, so the table stays correct if the enum's
        // declaration order changes. For example, the slot at GEO_RESTRICTED.ordinal() holds 2,
        // and the slot for a constant not listed here holds 0.
        int[] failureTypes = new int[StreamRequestTelemetry.FailureType.values().length];
        try {
            // A NoSuchFieldError, raised if the listed constant is absent from the enum loaded at
            // run time, is swallowed. The remaining entries are still filled and that slot stays
            // 0.
            failureTypes[StreamRequestTelemetry.FailureType.URL_EXPIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            failureTypes[StreamRequestTelemetry.FailureType.GEO_RESTRICTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            failureTypes[StreamRequestTelemetry.FailureType.RATE_LIMITED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            failureTypes[StreamRequestTelemetry.FailureType.UNKNOWN_403.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            failureTypes[StreamRequestTelemetry.FailureType.HTTP_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            failureTypes[StreamRequestTelemetry.FailureType.NETWORK_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$veldevex$tube$player$StreamRequestTelemetry$FailureType = failureTypes;
        // Three origins get cases 1 to 3. Any other origin reads 0, which matches none of those
        // case numbers.
        int[] origins = new int[QualitySelectionOrigin.values().length];
        try {
            origins[QualitySelectionOrigin.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            origins[QualitySelectionOrigin.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            origins[QualitySelectionOrigin.AUTO_RECOVERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$veldevex$tube$data$extractor$QualitySelectionOrigin = origins;
        // Five adaptive types get cases 1 to 5 in the order HLS, DASH, SYNTH_ADAPTIVE,
        // SYNTHETIC_DASH, NONE, independent of their declared order.
        int[] adaptiveTypes = new int[MediaSourceResult.AdaptiveType.values().length];
        try {
            adaptiveTypes[MediaSourceResult.AdaptiveType.HLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adaptiveTypes[MediaSourceResult.AdaptiveType.DASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adaptiveTypes[MediaSourceResult.AdaptiveType.SYNTH_ADAPTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            adaptiveTypes[MediaSourceResult.AdaptiveType.SYNTHETIC_DASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            adaptiveTypes[MediaSourceResult.AdaptiveType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$veldevex$tube$player$MediaSourceResult$AdaptiveType = adaptiveTypes;
    }
}
