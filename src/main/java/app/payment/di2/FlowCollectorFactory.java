package app.payment.di2;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.Flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that turns a MutableSharedFlow into a Flow through bindFlow.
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
   * bindFlow receives the MutableSharedFlow unchanged. The returned Flow must be non-null.
   */
  public static Flow provideFlowCollector(PaymentModule2 module, MutableSharedFlow stateFlow) {
    return Preconditions.checkNotNullFromProvides(module.bindFlow(stateFlow));
  }

  @Override
  public Flow get() {
    // stateFlowProvider must produce MutableSharedFlow, or the cast throws.
    return provideFlowCollector(module, (MutableSharedFlow) stateFlowProvider.get());
  }
}
