/*
 * Supplies the Z0_2 binding by calling PaymentModule.providePaymentRepository with no arguments on
 * each get(). The static methods let generated code build the factory or reach the module
 * directly, and a null result throws NullPointerException.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.Z0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XplatConfigFactory implements Factory<Z0_2> {
  private final PaymentModule component;

  public XplatConfigFactory(PaymentModule component) {
    this.component = component;
  }

  public static XplatConfigFactory create(PaymentModule component) {
    return new XplatConfigFactory(component);
  }

  public static Z0_2 provideXplatConfig(PaymentModule component) {
    return Preconditions.checkNotNullFromProvides(component.providePaymentRepository());
  }

  @Override
  public Z0_2 get() {
    return provideXplatConfig(component);
  }
}
