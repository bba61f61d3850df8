/*
 * Carries a suspended PlayerBinder.resolveAndPlay call: the video id, height, audio language,
 * reuse flag and any ResolvedStreams obtained are kept across suspensions.
 */
package app.player3;

import com.veldevex.tube.data.extractor.ResolvedStreams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveStreamsContinuation extends ContinuationImpl {
    public Object result;
    public final PlayerBinder source;
    public String videoId;
    public int height;
    public String audioLanguage;
    public boolean reuse;
    public ResolvedStreams streams;
    public int label;

    public ResolveStreamsContinuation(PlayerBinder source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // resolveAndPlay is static, so the binder is passed first and this frame last.
        return PlayerBinder.resolveAndPlay(source, null, 0, null, false, this);
    }
}
