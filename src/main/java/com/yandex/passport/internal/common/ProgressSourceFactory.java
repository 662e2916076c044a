/*
 * Supplies new Clock instances. The factory has no dependencies, so one shared factory object is
 * kept in a holder class that the JVM initialises on the first getInstance() call.
 */
package com.yandex.passport.internal.common;

import dagger.internal.Factory;

public final class ProgressSourceFactory implements Factory<Clock> {
  public static ProgressSourceFactory getInstance() {
    return ProgressSourceFactory.SingletonHolder.INSTANCE;
  }
  
  public static Clock newInstance() {
    return new Clock();
  }
  
  @Override
  public Clock get() {
    return newInstance();
  }
  
  private static final class SingletonHolder {
    private static final ProgressSourceFactory INSTANCE = new ProgressSourceFactory();
  }
}
