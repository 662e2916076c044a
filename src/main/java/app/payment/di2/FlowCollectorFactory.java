package app.payment.di2;

import kotlinx.coroutines.flow.C_2;
import kotlinx.coroutines.flow.i_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that turns a C_2 into an i_2 through bindFlow.
 */
public final class FlowCollectorFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider stateFlowProvider;

  public FlowCollectorFactory(PaymentModule2 module, Provider stateFlowProvider) {
    this.module = module;
    this.stateFlowProvider = stateFlowProvider;
  }

  public static FlowCollectorFactory create(PaymentModule2 module, Provider stateFlowProvider) {
    return new FlowCollectorFactory(module, stateFlowProvider);
  }

  /**
   * bindFlow receives the C_2 unchanged. The returned i_2 must be non-null.
   */
  public static i_2 provideFlowCollector(PaymentModule2 module, C_2 stateFlow) {
    return Preconditions.checkNotNullFromProvides(module.bindFlow(stateFlow));
  }

  @Override
  public i_2 get() {
    // stateFlowProvider must produce C_2, or the cast throws.
    return provideFlowCollector(module, (C_2) stateFlowProvider.get());
  }
}
