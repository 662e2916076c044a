/*
 * Dagger factory that makes a new WebCardEvents on every get, while create hands out one shared
 * factory that the holder class builds on first access.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import dagger.internal.Factory;

public final class WebCardEventsFactory implements Factory<WebCardEvents> {
  @Override
  public WebCardEvents get() {
    return newInstance();
  }

  public static WebCardEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebCardEvents newInstance() {
    return new WebCardEvents();
  }

  private static final class InstanceHolder {
    private static final WebCardEventsFactory INSTANCE = new WebCardEventsFactory();
  }
}
