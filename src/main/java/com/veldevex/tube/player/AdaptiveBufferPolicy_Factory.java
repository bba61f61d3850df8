/*
 * Dagger factory that builds an AdaptiveBufferPolicy from a Context supplied by an injected
 * Provider, making a fresh instance on every get.
 */
package com.veldevex.tube.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdaptiveBufferPolicy_Factory implements Factory {
  private final Provider contextProvider;

  private AdaptiveBufferPolicy_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdaptiveBufferPolicy get() {
    // The provider is queried on each call. Its result is cast to Context, so a provider of
    // another type fails here with a ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static AdaptiveBufferPolicy_Factory create(Provider contextProvider) {
    return new AdaptiveBufferPolicy_Factory(contextProvider);
  }

  /**
   * Lets callers build the policy directly without going through a provider.
   */
  public static AdaptiveBufferPolicy newInstance(Context context) {
    return new AdaptiveBufferPolicy(context);
  }
}
