/*
 * Supplies a raw MutableSharedFlow from PaymentModule2.provideEventFlow on every get(), rejecting
 * null. SecondaryFlowFactory yields the same type from provideFlow instead, so the two factories
 * call different module methods.
 */
package app.payment.di2;

import kotlinx.coroutines.flow.MutableSharedFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowFactory implements Factory<MutableSharedFlow> {
  private final PaymentModule2 component;

  public FlowFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static FlowFactory create(PaymentModule2 component) {
    return new FlowFactory(component);
  }

  public static MutableSharedFlow provideFlow(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideEventFlow());
  }

  @Override
  public MutableSharedFlow get() {
    return provideFlow(component);
  }
}
