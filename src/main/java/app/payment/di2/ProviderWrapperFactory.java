/*
 * Turns a ControllerHolder into a Controller by passing it to PaymentModule2.bindDelegate. The
 * holder comes from holderProvider, which has the type StorageFactory supplies from
 * provideDelegate, so this factory sits on top of that one when both are wired together.
 */
package app.payment.di2;

import app.controller.Controller;
import app.controller.ControllerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderWrapperFactory implements Factory<Controller> {
  private final PaymentModule2 component;

  private final Provider<ControllerHolder> holderProvider;

  public ProviderWrapperFactory(PaymentModule2 component, Provider<ControllerHolder> holderProvider) {
    this.component = component;
    this.holderProvider = holderProvider;
  }

  public static ProviderWrapperFactory create(PaymentModule2 component,
      Provider<ControllerHolder> holderProvider) {
    return new ProviderWrapperFactory(component, holderProvider);
  }

  public static Controller provideWrapper(PaymentModule2 component, ControllerHolder delegate) {
    // A null from bindDelegate raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.bindDelegate(delegate));
  }

  @Override
  public Controller get() {
    return provideWrapper(component, (ControllerHolder) holderProvider.get());
  }
}
