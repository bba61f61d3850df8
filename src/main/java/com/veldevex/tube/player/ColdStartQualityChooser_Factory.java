package com.veldevex.tube.player;

import wa.c_2;

public final class ColdStartQualityChooser_Factory implements c_2 {
  @Override
  public ColdStartQualityChooser get() {
    return newInstance();
  }

  /**
   * Always returns the one shared factory; get still builds a new chooser per call.
   */
  public static ColdStartQualityChooser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColdStartQualityChooser newInstance() {
    return new ColdStartQualityChooser();
  }

  public static final class InstanceHolder {
    static final ColdStartQualityChooser_Factory INSTANCE = new ColdStartQualityChooser_Factory();

    private InstanceHolder() {}
  }
}
