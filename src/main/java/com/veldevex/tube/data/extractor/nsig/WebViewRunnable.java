package com.veldevex.tube.data.extractor.nsig;

import com.veldevex.tube.data.extractor.potoken.PoTokenWebView;

// Runnable wrapper for the NsigWebView and PoTokenWebView lambdas; arity selects which body runs
public final class WebViewRunnable implements java.lang.Runnable {
    public WebViewRunnable(int arity, rb.a_2 block) {
        this.arity = arity;
        this.block = block;
    }
    
    public final int arity;
    public final rb.a_2 block;
    
    @java.lang.Override()
    public final void run() {
        // Arity 0 hands block to NsigWebView.evaluate, and any other value to
        // PoTokenWebView.runPoTokenScript. The block is passed unchanged.
        if ((arity == 0)) {
            NsigWebView.evaluate(block);
        } else {
            PoTokenWebView.runPoTokenScript(block);
        }
    }
}
