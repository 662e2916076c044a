/*
 * Dagger factory for ClientMiddleware, which takes no dependencies; create always returns the same
 * factory, and get always builds a fresh middleware.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

public final class ClientMiddlewareFactory implements Factory<ClientMiddleware> {
  /**
   * Holder class defers creating the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    static final ClientMiddlewareFactory INSTANCE = new ClientMiddlewareFactory();
  }

  public static ClientMiddlewareFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientMiddleware newInstance() {
    return new ClientMiddleware();
  }

  @Override
  public ClientMiddleware get() {
    return newInstance();
  }
}
