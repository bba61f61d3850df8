/*
 * Supplies NsigSolver to Dagger from an Android Context provider. create() stores the provider,
 * and each get() reads a Context and constructs a new solver through newInstance.
 */
package com.veldevex.tube.data.extractor.nsig;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NsigSolver_Factory implements Factory {
  private final Provider contextProvider;

  private NsigSolver_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NsigSolver get() {
    // The Context is fetched on every get(), not once at create() time.
    return newInstance((Context) contextProvider.get());
  }

  public static NsigSolver_Factory create(Provider contextProvider) {
    return new NsigSolver_Factory(contextProvider);
  }

  public static NsigSolver newInstance(Context context) {
    return new NsigSolver(context);
  }
}
