/*
 * Supplies Client objects by delegating to CommunicationModule.INSTANCE, and create hands out one
 * shared factory object because the factory itself holds no state.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommunicationModuleProvideFactory implements Factory<Client> {
  @Override
  public Client get() {
    return provideClient();
  }

  public static CommunicationModuleProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Client provideClient() {
    // checkNotNullFromProvides throws a NullPointerException if the module ever returns null, so
    // callers always receive a non-null Client.
    return Preconditions.checkNotNullFromProvides(CommunicationModule.INSTANCE.provideClient());
  }

  // The JVM initialises this holder class on first access, which gives a lazily created singleton
  // without explicit locking.
  private static final class InstanceHolder {
    static final CommunicationModuleProvideFactory INSTANCE = new CommunicationModuleProvideFactory();
  }
}
