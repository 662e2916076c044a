/*
 * Stateless factory for UserMenuMessageMapper that shares one instance of itself.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;

public final class UserMenuMessageMapperFactory implements Factory<UserMenuMessageMapper> {
  public static UserMenuMessageMapperFactory create() {
    // Because InstanceHolder is a nested class, INSTANCE is created on the first call to create()
    // under the JVM's class-initialization guarantees. Each get() still returns a new mapper.
    return UserMenuMessageMapperFactory.InstanceHolder.INSTANCE;
  }

  public static UserMenuMessageMapper newInstance() {
    return new UserMenuMessageMapper();
  }

  @Override
  public UserMenuMessageMapper get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final UserMenuMessageMapperFactory INSTANCE = new UserMenuMessageMapperFactory();
  }
}
