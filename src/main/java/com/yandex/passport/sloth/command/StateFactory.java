/*
 * Dagger factory for JsCommandParser that needs no dependencies, so one shared factory serves
 * every caller while each get still builds a new parser.
 */
package com.yandex.passport.sloth.command;

import dagger.internal.Factory;

public final class StateFactory implements Factory<JsCommandParser> {
  @Override
  public JsCommandParser get() {
    return newInstance();
  }

  public static StateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsCommandParser newInstance() {
    return new JsCommandParser();
  }

  /**
   * The JVM initializes this holder on the first create call, giving one lazily built factory
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final StateFactory INSTANCE = new StateFactory();
  }
}
