/*
 * Creates a new PushPayloadStorage, which has no dependencies, on each get or newInstance call.
 * Because the factory is stateless, create returns one shared factory from a holder class that the
 * JVM initialises on first use.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushStubFactory implements Factory<PushPayloadStorage> {
  @Override
  public PushPayloadStorage get() {
    return newInstance();
  }

  public static PushStubFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushPayloadStorage newInstance() {
    return new PushPayloadStorage();
  }

  private static final class InstanceHolder {
    static final PushStubFactory INSTANCE = new PushStubFactory();
  }
}
