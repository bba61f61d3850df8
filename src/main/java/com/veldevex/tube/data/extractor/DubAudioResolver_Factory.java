/*
 * Supplies DubAudioResolver to Dagger from three providers: an enumerator, a PoTokenProvider and
 * an NsigSolver. create() only stores them. Each get() pulls one value from each provider and
 * constructs a new resolver, so any failure inside a provider appears at get() time rather than at
 * create().
 */
package com.veldevex.tube.data.extractor;

import com.veldevex.tube.data.extractor.nsig.NsigSolver;

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DubAudioResolver_Factory implements Factory {
  private final Provider enumeratorProvider;

  private final Provider poTokenProvider;

  private final Provider nsigSolverProvider;

  private DubAudioResolver_Factory(Provider enumeratorProvider,
      Provider poTokenProvider, Provider nsigSolverProvider) {
    this.enumeratorProvider = enumeratorProvider;
    this.poTokenProvider = poTokenProvider;
    this.nsigSolverProvider = nsigSolverProvider;
  }

  @Override
  public DubAudioResolver get() {
    // Providers are read in constructor order. Because they are untyped, a swapped pair compiles
    // and then throws ClassCastException here.
    return newInstance((DubAudioEnumerator) enumeratorProvider.get(), (PoTokenProvider) poTokenProvider.get(), (NsigSolver) nsigSolverProvider.get());
  }

  public static DubAudioResolver_Factory create(Provider enumeratorProvider,
      Provider poTokenProvider, Provider nsigSolverProvider) {
    return new DubAudioResolver_Factory(enumeratorProvider, poTokenProvider, nsigSolverProvider);
  }

  public static DubAudioResolver newInstance(DubAudioEnumerator enumerator,
      PoTokenProvider poTokenProvider, NsigSolver nsigSolver) {
    return new DubAudioResolver(enumerator, poTokenProvider, nsigSolver);
  }
}
