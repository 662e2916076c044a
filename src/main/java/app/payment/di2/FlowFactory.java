package app.payment.di2;

import kotlinx.coroutines.flow.C_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a flow binding from the module's provideEventFlow method.
 */
public final class FlowFactory implements Factory<C_2> {
  private final PaymentModule2 component;

  public FlowFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static FlowFactory create(PaymentModule2 component) {
    return new FlowFactory(component);
  }

  public static C_2 provideFlow(PaymentModule2 component) {
    // A null flow throws NullPointerException when the binding is resolved.
    return Preconditions.checkNotNullFromProvides(component.provideEventFlow());
  }

  @Override
  public C_2 get() {
    return provideFlow(component);
  }
}
