/*
 * Wraps a String-taking call on NewPipeExtractorClient. invoke() casts its argument to String and
 * passes it, with the captured client, to a static resolver.
 */
package com.veldevex.tube.data.extractor;

// Lambda holder for NewPipeExtractorClient; arity selects which body runs
public final class ExtractorStringTask implements rb.l_2 {
    public ExtractorStringTask(com.veldevex.tube.data.extractor.NewPipeExtractorClient receiver, int arity) {
        this.arity = arity;
        this.receiver = receiver;
    }
    
    public final int arity;
    public final com.veldevex.tube.data.extractor.NewPipeExtractorClient receiver;
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // 0 picks resolveStreamUrl, and every other selector picks resolveDubUrl. A non-String
        // argument throws ClassCastException, while null passes the cast.
        if ((arity == 0)) {
            return NewPipeExtractorClient.resolveStreamUrl(receiver, ((java.lang.String) p1));
        } else {
            return NewPipeExtractorClient.resolveDubUrl(receiver, ((java.lang.String) p1));
        }
    }
}
