/*
 * Dagger factory that makes a new UserMenuEvents on every get, while create hands out one shared
 * factory that the holder class builds on first access.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import dagger.internal.Factory;

public final class UserMenuEventsFactory implements Factory<UserMenuEvents> {
  @Override
  public UserMenuEvents get() {
    return newInstance();
  }

  public static UserMenuEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMenuEvents newInstance() {
    return new UserMenuEvents();
  }

  private static final class InstanceHolder {
    private static final UserMenuEventsFactory INSTANCE = new UserMenuEventsFactory();
  }
}
