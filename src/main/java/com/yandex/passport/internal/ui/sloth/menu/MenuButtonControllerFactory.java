/*
 * Builds a MenuButtonController from a UserMenuLayout and a StringRepository, both drawn from
 * providers on each get(). The static newInstance lets callers that already hold both objects
 * build a controller directly.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuButtonControllerFactory implements Factory<MenuButtonController> {
  private final Provider<UserMenuLayout> uiProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  public MenuButtonControllerFactory(Provider<UserMenuLayout> uiProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.uiProvider = uiProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static MenuButtonControllerFactory create(Provider<UserMenuLayout> uiProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    return new MenuButtonControllerFactory(uiProvider, stringRepositoryProvider);
  }

  public static MenuButtonController newInstance(UserMenuLayout ui,
      StringRepository stringRepository) {
    return new MenuButtonController(ui, stringRepository);
  }

  @Override
  public MenuButtonController get() {
    // Resolves the layout before the strings. Each call produces a new controller, because this
    // factory caches nothing.
    return newInstance(uiProvider.get(), stringRepositoryProvider.get());
  }
}
