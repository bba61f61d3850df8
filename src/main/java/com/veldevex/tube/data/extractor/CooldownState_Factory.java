/*
 * Supplies CooldownState to Dagger. create() keeps a preferences DataStore provider and a
 * telemetry provider, and each get() reads both and constructs a new CooldownState through
 * newInstance.
 */
package com.veldevex.tube.data.extractor;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.veldevex.tube.data.me.MeRefreshTelemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CooldownState_Factory implements Factory {
  private final Provider dataStoreProvider;

  private final Provider telemetryProvider;

  private CooldownState_Factory(Provider dataStoreProvider,
      Provider telemetryProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public CooldownState get() {
    // Because of generic erasure, the DataStore cast checks only the raw DataStore type, so a
    // store of another element type passes here, and any mismatch could only surface later. A
    // wrong telemetry type throws ClassCastException immediately.
    return newInstance((DataStore<Preferences>) dataStoreProvider.get(), (MeRefreshTelemetry) telemetryProvider.get());
  }

  public static CooldownState_Factory create(Provider dataStoreProvider,
      Provider telemetryProvider) {
    return new CooldownState_Factory(dataStoreProvider, telemetryProvider);
  }

  public static CooldownState newInstance(DataStore<Preferences> dataStore,
      MeRefreshTelemetry telemetry) {
    return new CooldownState(dataStore, telemetry);
  }
}
