/*
 * Provides PaymentSdkEnvironment from PaymentModule2.provideEnvironment, with no inputs of its
 * own. Every get() goes through the static provideEnvironment, which throws NullPointerException
 * if the module returns null. Nothing is cached, so each call re-enters the module method.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvironmentFactory implements Factory<PaymentSdkEnvironment> {
  private final PaymentModule2 component;

  public EnvironmentFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static EnvironmentFactory create(PaymentModule2 component) {
    return new EnvironmentFactory(component);
  }

  public static PaymentSdkEnvironment provideEnvironment(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideEnvironment());
  }

  @Override
  public PaymentSdkEnvironment get() {
    return provideEnvironment(component);
  }
}
