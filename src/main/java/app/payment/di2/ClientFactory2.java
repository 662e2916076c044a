/*
 * Supplies a coroutines.CoroutineScope from PaymentModule2.provideCoroutineScope with no inputs.
 * provideClient turns a null return into a NullPointerException, and since nothing is cached here,
 * each get() asks the module again.
 */
package app.payment.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory2 implements Factory {
  private final PaymentModule2 module;

  public ClientFactory2(PaymentModule2 module) {
    this.module = module;
  }

  public static ClientFactory2 create(PaymentModule2 module) {
    return new ClientFactory2(module);
  }

  public static coroutines.CoroutineScope provideClient(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideCoroutineScope());
  }

  @Override
  public coroutines.CoroutineScope get() {
    return provideClient(module);
  }
}
