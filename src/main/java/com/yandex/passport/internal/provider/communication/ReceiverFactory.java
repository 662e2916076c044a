/*
 * Creates a new Receiver, which has no dependencies, on every get or newInstance call. create
 * returns a single shared factory from a holder class that the JVM initialises on first use.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReceiverFactory implements Factory<Receiver> {
  @Override
  public Receiver get() {
    return newInstance();
  }

  public static ReceiverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Receiver newInstance() {
    return new Receiver();
  }

  private static final class InstanceHolder {
    static final ReceiverFactory INSTANCE = new ReceiverFactory();
  }
}
