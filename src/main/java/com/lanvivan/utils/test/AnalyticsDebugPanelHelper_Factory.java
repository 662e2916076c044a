/*
 * Dagger factory for AnalyticsDebugPanelHelper, which needs no dependencies. create() returns one
 * shared factory, and each get() builds a fresh helper through newInstance().
 */
package com.lanvivan.utils.test;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsDebugPanelHelper_Factory implements Factory<AnalyticsDebugPanelHelper> {
  @Override
  public AnalyticsDebugPanelHelper get() {
    return newInstance();
  }

  public static AnalyticsDebugPanelHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDebugPanelHelper newInstance() {
    return new AnalyticsDebugPanelHelper();
  }

  /**
   * The JVM builds INSTANCE the first time the holder class is used, so the shared factory is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AnalyticsDebugPanelHelper_Factory INSTANCE = new AnalyticsDebugPanelHelper_Factory();
  }
}
