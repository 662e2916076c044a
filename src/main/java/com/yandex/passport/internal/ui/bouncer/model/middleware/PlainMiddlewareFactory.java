/*
 * Dagger factory for PlainMiddleware, which has no dependencies; one lazily created factory
 * instance returns a new PlainMiddleware from each get.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

public final class PlainMiddlewareFactory implements Factory<PlainMiddleware> {
  /**
   * Initialized once by the JVM on the first call to create.
   */
  private static final class InstanceHolder {
    static final PlainMiddlewareFactory INSTANCE = new PlainMiddlewareFactory();
  }

  public static PlainMiddlewareFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlainMiddleware newInstance() {
    return new PlainMiddleware();
  }

  @Override
  public PlainMiddleware get() {
    return newInstance();
  }
}
