package com.veldevex.tube.data.extractor;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.veldevex.tube.data.me.MeRefreshTelemetry;

import wa.c_2;

/**
 * Builds CooldownState from a preferences DataStore and MeRefreshTelemetry. Both are read only
 * when get() runs.
 */
public final class CooldownState_Factory implements c_2 {
  private final c_2 dataStoreProvider;

  private final c_2 telemetryProvider;

  private CooldownState_Factory(c_2 dataStoreProvider,
      c_2 telemetryProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public CooldownState get() {
    // Each call constructs a new CooldownState. The DataStore cast cannot check the Preferences
    // type argument at runtime, so a wrong one fails later.
    return newInstance((DataStore<Preferences>) dataStoreProvider.get(), (MeRefreshTelemetry) telemetryProvider.get());
  }

  public static CooldownState_Factory create(c_2 dataStoreProvider,
      c_2 telemetryProvider) {
    return new CooldownState_Factory(dataStoreProvider, telemetryProvider);
  }

  public static CooldownState newInstance(DataStore<Preferences> dataStore,
      MeRefreshTelemetry telemetry) {
    return new CooldownState(dataStore, telemetry);
  }
}
