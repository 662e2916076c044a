/*
 * Supplies the S0_2 binding by calling PaymentModule.providePrefsProvider on every get(), with
 * Dagger's non-null check applied to the result. The static methods let generated code create the
 * factory or invoke the module directly.
 */
package app.payment.di2;

import com.yandex.xplat.common.S0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<S0_2> {
  private final PaymentModule component;

  public ClockFactory(PaymentModule component) {
    this.component = component;
  }

  public static ClockFactory create(PaymentModule component) {
    return new ClockFactory(component);
  }

  public static S0_2 provideClock(PaymentModule component) {
    return Preconditions.checkNotNullFromProvides(component.providePrefsProvider());
  }

  @Override
  public S0_2 get() {
    return provideClock(component);
  }
}
