/*
 * Builds a UserMenuLayout from a MenuSlothHolder, the Activity and a StringRepository, each drawn
 * from its provider. The layout is the input that MenuButtonControllerFactory expects, so in the
 * menu it sits between the sloth holder and the button controller.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMenuLayoutFactory implements Factory<UserMenuLayout> {
  private final Provider<MenuSlothHolder> menuSlothHolderProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  public UserMenuLayoutFactory(Provider<MenuSlothHolder> menuSlothHolderProvider,
      Provider<Activity> activityProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.menuSlothHolderProvider = menuSlothHolderProvider;
    this.activityProvider = activityProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static UserMenuLayoutFactory create(Provider<MenuSlothHolder> menuSlothHolderProvider,
      Provider<Activity> activityProvider, Provider<StringRepository> stringRepositoryProvider) {
    return new UserMenuLayoutFactory(menuSlothHolderProvider, activityProvider, stringRepositoryProvider);
  }

  /**
   * Argument order must match the UserMenuLayout constructor: the holder, then the activity, then
   * the strings.
   */
  public static UserMenuLayout newInstance(MenuSlothHolder menuSlothHolder, Activity activity,
      StringRepository stringRepository) {
    return new UserMenuLayout(menuSlothHolder, activity, stringRepository);
  }

  @Override
  public UserMenuLayout get() {
    // Providers are resolved left to right on each call. The holder is requested first, so a
    // failure while building it stops before the Activity is fetched.
    return newInstance(menuSlothHolderProvider.get(), activityProvider.get(), stringRepositoryProvider.get());
  }
}
