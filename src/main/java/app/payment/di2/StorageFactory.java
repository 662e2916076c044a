/*
 * Supplies the ControllerHolder from PaymentModule2.provideDelegate on every get(), rejecting a
 * null result. ProviderWrapperFactory consumes this type to build a Controller through
 * bindDelegate.
 */
package app.payment.di2;

import app.controller.ControllerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<ControllerHolder> {
  private final PaymentModule2 component;

  public StorageFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static StorageFactory create(PaymentModule2 component) {
    return new StorageFactory(component);
  }

  public static ControllerHolder provideStorage(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideDelegate());
  }

  @Override
  public ControllerHolder get() {
    return provideStorage(component);
  }
}
