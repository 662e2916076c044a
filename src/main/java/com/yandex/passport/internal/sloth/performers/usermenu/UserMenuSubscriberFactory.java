/*
 * Dagger factory that builds an ItemClickCommandPerformer from a UserMenuEvents taken from its
 * provider on each get. newInstance lets a caller build one directly from an events object it
 * already holds.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMenuSubscriberFactory implements Factory<ItemClickCommandPerformer> {
  private final Provider<UserMenuEvents> performerProvider;

  public UserMenuSubscriberFactory(Provider<UserMenuEvents> performerProvider) {
    this.performerProvider = performerProvider;
  }

  public static UserMenuSubscriberFactory create(Provider<UserMenuEvents> performerProvider) {
    return new UserMenuSubscriberFactory(performerProvider);
  }

  public static ItemClickCommandPerformer newInstance(UserMenuEvents performer) {
    return new ItemClickCommandPerformer(performer);
  }

  @Override
  public ItemClickCommandPerformer get() {
    return newInstance(performerProvider.get());
  }
}
