package app.payment.di2;

import kotlinx.coroutines.flow.C_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a second binding of the same flow type, this one from provideResultFlow.
 */
public final class SecondaryFlowFactory implements Factory<C_2> {
  private final PaymentModule2 component;

  public SecondaryFlowFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static SecondaryFlowFactory create(PaymentModule2 component) {
    return new SecondaryFlowFactory(component);
  }

  public static C_2 provideSecondaryFlow(PaymentModule2 component) {
    // A null value from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(component.provideResultFlow());
  }

  @Override
  public C_2 get() {
    return provideSecondaryFlow(component);
  }
}
