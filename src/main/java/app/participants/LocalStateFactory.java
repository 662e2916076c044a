/*
 * Singleton Factory with no inputs that returns a new BusinessItemList on each get(). The holder
 * class creates the one factory instance the first time getInstance() runs.
 */
package app.participants;

import dagger.internal.Factory;

public final class LocalStateFactory implements Factory<BusinessItemList> {
  public static LocalStateFactory getInstance() {
    return LocalStateFactoryHolder.INSTANCE;
  }

  public static BusinessItemList newInstance() {
    return new BusinessItemList();
  }

  @Override
  public BusinessItemList get() {
    return newInstance();
  }

  private static final class LocalStateFactoryHolder {
    static final LocalStateFactory INSTANCE = new LocalStateFactory();
  }
}
