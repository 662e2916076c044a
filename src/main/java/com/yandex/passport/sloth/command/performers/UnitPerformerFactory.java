/*
 * Dependency-free Dagger factory for UnitPerformer: a single shared factory is handed out by
 * create, while get and newInstance build a new UnitPerformer on every call.
 */
package com.yandex.passport.sloth.command.performers;

import dagger.internal.Factory;

public final class UnitPerformerFactory implements Factory<UnitPerformer> {
  @Override
  public UnitPerformer get() {
    return newInstance();
  }

  public static UnitPerformerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnitPerformer newInstance() {
    return new UnitPerformer();
  }

  /**
   * Initialized by the JVM on the first create call, so the factory singleton exists only once it
   * is needed.
   */
  private static final class InstanceHolder {
    private static final UnitPerformerFactory INSTANCE = new UnitPerformerFactory();
  }
}
