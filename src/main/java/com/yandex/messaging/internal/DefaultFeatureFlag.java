/*
 * Toggle whose isEnabled always returns true; the value is fixed in the constructor and never
 * changes.
 */
package com.yandex.messaging.internal;

import javax.inject.Inject;

public final class DefaultFeatureFlag implements Toggle {

  private final boolean enabled;

  @Inject
  public DefaultFeatureFlag() {
    this.enabled = true;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }
}
