/*
 * Wraps a MenuCommandProvider, drawn from its provider, in a new UserMenuSlothDependenciesFactory.
 * Its input has the type that MenuCommandProviderFactory builds from the two menu performers.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMenuSlothDependenciesFactoryFactory implements Factory<UserMenuSlothDependenciesFactory> {
  private final Provider<MenuCommandProvider> menuCommandProviderProvider;

  public UserMenuSlothDependenciesFactoryFactory(Provider<MenuCommandProvider> menuCommandProviderProvider) {
    this.menuCommandProviderProvider = menuCommandProviderProvider;
  }

  public static UserMenuSlothDependenciesFactoryFactory create(Provider<MenuCommandProvider> menuCommandProviderProvider) {
    return new UserMenuSlothDependenciesFactoryFactory(menuCommandProviderProvider);
  }

  public static UserMenuSlothDependenciesFactory newInstance(MenuCommandProvider menuCommandProvider) {
    return new UserMenuSlothDependenciesFactory(menuCommandProvider);
  }

  @Override
  public UserMenuSlothDependenciesFactory get() {
    // A new dependencies factory is made on each call, and this class keeps no instance.
    return newInstance(menuCommandProviderProvider.get());
  }
}
