/*
 * Exposes the UserMenuProperties held by UserMenuModule, the same type that UserMenuComponent
 * returns from getUserMenuProperties.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.properties.UserMenuProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUserMenuPropertiesFactory implements Factory<UserMenuProperties> {
  private final UserMenuModule module;

  public ProvideUserMenuPropertiesFactory(UserMenuModule module) {
    this.module = module;
  }

  public static ProvideUserMenuPropertiesFactory create(UserMenuModule module) {
    return new ProvideUserMenuPropertiesFactory(module);
  }

  /**
   * A null from the module is rejected with NullPointerException. get() asks the module again on
   * each call.
   */
  public static UserMenuProperties provideUserMenuProperties(UserMenuModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserMenuProperties());
  }

  @Override
  public UserMenuProperties get() {
    return provideUserMenuProperties(module);
  }
}
