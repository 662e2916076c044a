/*
 * Stateless factory shared as one instance through a holder class, initialized on the first create
 * call. Each get still builds a new DefaultFeatureFlag.
 */
package com.yandex.messaging.internal;

import dagger.internal.Factory;

public final class DefaultFeatureFlagFactory implements Factory<DefaultFeatureFlag> {

  public static DefaultFeatureFlagFactory create() {
    return FeatureFlagHolder.INSTANCE;
  }

  public static DefaultFeatureFlag newInstance() {
    return new DefaultFeatureFlag();
  }

  @Override
  public final DefaultFeatureFlag get() {
    return newInstance();
  }

  private static final class FeatureFlagHolder {
    static final DefaultFeatureFlagFactory INSTANCE = new DefaultFeatureFlagFactory();
  }
}
