/*
 * Dagger factory that builds a UserMenuPerformer around a UserMenuEvents. The provider is asked on
 * every get, so whether performers share one events object depends on how that provider is scoped
 * in the component.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMenuPerformerFactory implements Factory<UserMenuPerformer> {
  private final Provider<UserMenuEvents> performerProvider;

  public UserMenuPerformerFactory(Provider<UserMenuEvents> performerProvider) {
    this.performerProvider = performerProvider;
  }

  public static UserMenuPerformerFactory create(Provider<UserMenuEvents> performerProvider) {
    return new UserMenuPerformerFactory(performerProvider);
  }

  public static UserMenuPerformer newInstance(UserMenuEvents performer) {
    return new UserMenuPerformer(performer);
  }

  @Override
  public UserMenuPerformer get() {
    return newInstance(performerProvider.get());
  }
}
