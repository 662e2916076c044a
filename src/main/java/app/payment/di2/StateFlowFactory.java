/*
 * Supplies a MutableSharedFlow from PaymentModule2.provideStateFlow with no inputs.
 * provideStateFlow throws NullPointerException on a null return. Because this class keeps no
 * instance and get() defers to the module on every call, whether callers share one flow is decided
 * outside this class.
 */
package app.payment.di2;

import kotlinx.coroutines.flow.MutableSharedFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the MutableSharedFlow from provideStateFlow. FlowCollectorFactory consumes it.
 */
public final class StateFlowFactory implements Factory {
  private final PaymentModule2 module;

  public StateFlowFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static StateFlowFactory create(PaymentModule2 module) {
    return new StateFlowFactory(module);
  }

  public static MutableSharedFlow provideStateFlow(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideStateFlow());
  }

  @Override
  public MutableSharedFlow get() {
    return provideStateFlow(module);
  }
}
