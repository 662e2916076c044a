/*
 * Stateless factory shared as one instance through a holder class, initialized on the first create
 * call. Each get still builds a new MessageVisibilityChecker.
 */
package com.yandex.messaging.internal;

import dagger.internal.Factory;

public final class MessageVisibilityCheckerFactory implements Factory<MessageVisibilityChecker> {

  public static MessageVisibilityCheckerFactory create() {
    return CheckerHolder.INSTANCE;
  }

  public static MessageVisibilityChecker newInstance() {
    return new MessageVisibilityChecker();
  }

  @Override
  public final MessageVisibilityChecker get() {
    return newInstance();
  }

  private static final class CheckerHolder {
    static final MessageVisibilityCheckerFactory INSTANCE = new MessageVisibilityCheckerFactory();
  }
}
