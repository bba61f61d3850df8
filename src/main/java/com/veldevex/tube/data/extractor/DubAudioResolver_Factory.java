package com.veldevex.tube.data.extractor;

import com.veldevex.tube.data.extractor.nsig.NsigSolver;

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider;

import wa.c_2;

/**
 * Builds DubAudioResolver from a DubAudioEnumerator, a PoTokenProvider and an NsigSolver.
 */
public final class DubAudioResolver_Factory implements c_2 {
  private final c_2 enumeratorProvider;

  private final c_2 poTokenProvider;

  private final c_2 nsigSolverProvider;

  private DubAudioResolver_Factory(c_2 enumeratorProvider,
      c_2 poTokenProvider, c_2 nsigSolverProvider) {
    this.enumeratorProvider = enumeratorProvider;
    this.poTokenProvider = poTokenProvider;
    this.nsigSolverProvider = nsigSolverProvider;
  }

  @Override
  public DubAudioResolver get() {
    // Dependencies are read in argument order on every call, so each get() makes a new resolver.
    // Whether resolvers share dependencies depends on what the held sources return.
    return newInstance((DubAudioEnumerator) enumeratorProvider.get(), (PoTokenProvider) poTokenProvider.get(), (NsigSolver) nsigSolverProvider.get());
  }

  public static DubAudioResolver_Factory create(c_2 enumeratorProvider,
      c_2 poTokenProvider, c_2 nsigSolverProvider) {
    return new DubAudioResolver_Factory(enumeratorProvider, poTokenProvider, nsigSolverProvider);
  }

  public static DubAudioResolver newInstance(DubAudioEnumerator enumerator,
      PoTokenProvider poTokenProvider, NsigSolver nsigSolver) {
    return new DubAudioResolver(enumerator, poTokenProvider, nsigSolver);
  }
}
