/*
 * Dagger factory that hands out a new LoginHolder on every get call, while the factory itself is
 * one shared instance.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class LoginHolderFactory implements Factory<LoginHolder> {
  /**
   * Lazy holder idiom: the JVM creates INSTANCE once, on the first call to create, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final LoginHolderFactory INSTANCE = new LoginHolderFactory();
  }

  public static LoginHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginHolder newInstance() {
    return new LoginHolder();
  }

  @Override
  public LoginHolder get() {
    return newInstance();
  }
}
