/*
 * Supplies the ProgressPropertiesImpl that UserMenuModule provides, either through a static call
 * or through the Provider-style get().
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.properties.ProgressPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideProgressPropertiesFactory implements Factory<ProgressPropertiesImpl> {
  private final UserMenuModule module;

  public ProvideProgressPropertiesFactory(UserMenuModule module) {
    this.module = module;
  }

  public static ProvideProgressPropertiesFactory create(UserMenuModule module) {
    return new ProvideProgressPropertiesFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into NullPointerException. get() calls
   * the module again on each call.
   */
  public static ProgressPropertiesImpl provideProgressProperties(UserMenuModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressProperties());
  }

  @Override
  public ProgressPropertiesImpl get() {
    return provideProgressProperties(module);
  }
}
