/*
 * Callback contract with eleven methods through which playback code reports errors, exceptions,
 * retries, progress, info, debug and warning messages. Implementers receive each event as a
 * separate call, some keyed by ContentType and an int identifier, others by a timestamp or message
 * text.
 */
package app.metrics;

import com.veldevex.tube.data.model.ContentType;

import java.util.List;

public interface PlaybackEventListener {
    void onStateError(String errorMessage, IllegalStateException exception);
    void onTypeSelected(ContentType type, int identifier);
    void onTimestampMessage(long timestamp, String message);
    void onTypeRetry(ContentType type, int identifier);
    void onException(String errorMessage, Exception exception);
    /**
     * The list is a raw type, so implementers get no element type checking on failedItems.
     */
    void onFailure(ContentType type, List failedItems, Throwable throwable);
    void onProgress(ContentType type, int identifier, long progressValue);
    void onInfo(String imageUrl, String infoMessage);
    void onDebugInfo(String debugMessage, String additionalInfo);
    void onError(String errorMessage, Throwable throwable);
    void onWarning(long timestamp, String warningMessage);
}
