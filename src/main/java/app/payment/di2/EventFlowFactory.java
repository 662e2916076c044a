package app.payment.di2;

import kotlinx.coroutines.flow.MutableSharedFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for a second MutableSharedFlow, from provideReplayFlow. Its type matches StateFlowFactory's, so
 * the component must keep the two bindings apart.
 */
public final class EventFlowFactory implements Factory {
  private final PaymentModule2 module;

  public EventFlowFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static EventFlowFactory create(PaymentModule2 module) {
    return new EventFlowFactory(module);
  }

  /**
   * A null from provideReplayFlow is rejected.
   */
  public static MutableSharedFlow provideEventFlow(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideReplayFlow());
  }

  @Override
  public MutableSharedFlow get() {
    return provideEventFlow(module);
  }
}
