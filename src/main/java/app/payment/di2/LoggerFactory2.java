/*
 * Supplies the l0_2 binding by calling PaymentModule.provideNetworkConfig on each get(), and the
 * result passes Dagger's non-null check. ProviderWrapperFactory2 consumes this same l0_2 type as
 * its configProvider input.
 */
package app.payment.di2;

import com.yandex.xplat.common.l0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory2 implements Factory<l0_2> {
  private final PaymentModule component;

  public LoggerFactory2(PaymentModule component) {
    this.component = component;
  }

  public static LoggerFactory2 create(PaymentModule component) {
    return new LoggerFactory2(component);
  }

  public static l0_2 provideLogger(PaymentModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideNetworkConfig());
  }

  @Override
  public l0_2 get() {
    return provideLogger(component);
  }
}
