/*
 * Exposes the Activity held by UserMenuModule, in the same way as the authsdk factory of the same
 * name but reading from the menu module.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<Activity> {
  private final UserMenuModule module;

  public ProvideActivityFactory(UserMenuModule module) {
    this.module = module;
  }

  public static ProvideActivityFactory create(UserMenuModule module) {
    return new ProvideActivityFactory(module);
  }

  /**
   * A null from the module raises NullPointerException instead of being passed on.
   */
  public static Activity provideActivity(UserMenuModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }
}
