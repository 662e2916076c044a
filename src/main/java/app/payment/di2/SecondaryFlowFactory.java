/*
 * Each get() calls PaymentModule2.provideFlow anew and returns its result after Dagger's non-null
 * check. FlowFactory covers the same type through provideEventFlow, so whether the two calls
 * return one shared flow depends entirely on those module methods.
 */
package app.payment.di2;

import kotlinx.coroutines.flow.MutableSharedFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a second binding of the same flow type, this one from provideFlow.
 */
public final class SecondaryFlowFactory implements Factory<MutableSharedFlow> {
  private final PaymentModule2 component;

  public SecondaryFlowFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static SecondaryFlowFactory create(PaymentModule2 component) {
    return new SecondaryFlowFactory(component);
  }

  public static MutableSharedFlow provideSecondaryFlow(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideFlow());
  }

  @Override
  public MutableSharedFlow get() {
    return provideSecondaryFlow(component);
  }
}
