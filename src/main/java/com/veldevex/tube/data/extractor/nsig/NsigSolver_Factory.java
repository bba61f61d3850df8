package com.veldevex.tube.data.extractor.nsig;

import android.content.Context;

import wa.c_2;

public final class NsigSolver_Factory implements c_2 {
  private final c_2 contextProvider;

  private NsigSolver_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NsigSolver get() {
    // The Context is read anew on each get(), and each call constructs a separate NsigSolver.
    return newInstance((Context) contextProvider.get());
  }

  public static NsigSolver_Factory create(c_2 contextProvider) {
    return new NsigSolver_Factory(contextProvider);
  }

  public static NsigSolver newInstance(Context context) {
    return new NsigSolver(context);
  }
}
