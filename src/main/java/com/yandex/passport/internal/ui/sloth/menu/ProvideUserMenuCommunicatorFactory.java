/*
 * Obtains a UserMenuCommunicator from UserMenuModule by giving it a UserMenuMessageMapper taken
 * from the provider. UserMenuMessageMapperFactory produces this mapper type and builds a new one
 * on each call.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserMenuCommunicatorFactory implements Factory<UserMenuCommunicator> {
  private final UserMenuModule module;

  private final Provider<UserMenuMessageMapper> userMenuMessageMapperProvider;

  public ProvideUserMenuCommunicatorFactory(UserMenuModule module,
      Provider<UserMenuMessageMapper> userMenuMessageMapperProvider) {
    this.module = module;
    this.userMenuMessageMapperProvider = userMenuMessageMapperProvider;
  }

  public static ProvideUserMenuCommunicatorFactory create(UserMenuModule module,
      Provider<UserMenuMessageMapper> userMenuMessageMapperProvider) {
    return new ProvideUserMenuCommunicatorFactory(module, userMenuMessageMapperProvider);
  }

  /**
   * A null from provideUserMenuCommunicator becomes NullPointerException instead of being
   * returned.
   */
  public static UserMenuCommunicator provideUserMenuCommunicator(UserMenuModule instance,
      UserMenuMessageMapper userMenuMessageMapper) {
    return Preconditions.checkNotNullFromProvides(instance
        .provideUserMenuCommunicator(userMenuMessageMapper));
  }

  @Override
  public UserMenuCommunicator get() {
    // The mapper is resolved before the module is called, once per get().
    return provideUserMenuCommunicator(module, userMenuMessageMapperProvider.get());
  }
}
