/*
 * Supplies a MetricaEventLogger from PaymentModule2.provideXplatEventReporter with no inputs;
 * PaymentSdkFactory takes this type as its form argument. A null return becomes a
 * NullPointerException, and each get() calls the module again.
 */
package app.payment.di2;

import app.payment.sdk.MetricaEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory {
  private final PaymentModule2 module;

  public RepositoryFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static RepositoryFactory create(PaymentModule2 module) {
    return new RepositoryFactory(module);
  }

  public static MetricaEventLogger provideRepository(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideXplatEventReporter());
  }

  @Override
  public MetricaEventLogger get() {
    return provideRepository(module);
  }
}
