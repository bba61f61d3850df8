/*
 * One step that produces a result object, given a Resumable continuation.
 */
package app.image2;

import coroutine.Resumable;

public interface Transformer {
    Object transform(Resumable continuation);
}
