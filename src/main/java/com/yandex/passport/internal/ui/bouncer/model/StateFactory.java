/*
 * Dagger factory for BouncerState2, which needs no dependencies; one shared factory returns a new
 * state on every get.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class StateFactory implements Factory<BouncerState2> {
  /**
   * Created once, lazily, by JVM class initialization on the first call to create.
   */
  private static final class InstanceHolder {
    static final StateFactory INSTANCE = new StateFactory();
  }

  public static StateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BouncerState2 newInstance() {
    return new BouncerState2();
  }

  @Override
  public BouncerState2 get() {
    return newInstance();
  }
}
