/*
 * Dagger factory for EmptyMiddleware, which has no dependencies; one lazily created factory
 * instance returns a new EmptyMiddleware from each get.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

public final class MiddlewareFactory implements Factory<EmptyMiddleware> {
  /**
   * Initialized once by the JVM on the first call to create.
   */
  private static final class InstanceHolder {
    static final MiddlewareFactory INSTANCE = new MiddlewareFactory();
  }

  public static MiddlewareFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyMiddleware newInstance() {
    return new EmptyMiddleware();
  }

  @Override
  public EmptyMiddleware get() {
    return newInstance();
  }
}
