/*
 * Supplies new ProgressStateStore instances from a factory with no dependencies. A single factory
 * object lives in a holder class that is created on the first getInstance() call.
 */
package com.yandex.passport.internal.common;

import dagger.internal.Factory;

public final class ProgressStateStoreFactory implements Factory<ProgressStateStore> {
  public static ProgressStateStoreFactory getInstance() {
    return ProgressStateStoreFactory.SingletonHolder.INSTANCE;
  }
  
  public static ProgressStateStore newInstance() {
    return new ProgressStateStore();
  }
  
  @Override
  public ProgressStateStore get() {
    // Each call returns a separate store with its own flag, which starts at true.
    return newInstance();
  }
  
  private static final class SingletonHolder {
    private static final ProgressStateStoreFactory INSTANCE = new ProgressStateStoreFactory();
  }
}
