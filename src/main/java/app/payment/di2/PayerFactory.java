/*
 * Supplies Payer from PaymentModule2.providePayer on every get(), rejecting null. The same Payer
 * type feeds ClientFactory, HttpClientFactory and PaymentMethodsFactory, so a failure here
 * surfaces in any of them that resolves it.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.Payer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayerFactory implements Factory<Payer> {
  private final PaymentModule2 component;

  public PayerFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static PayerFactory create(PaymentModule2 component) {
    return new PayerFactory(component);
  }

  public static Payer providePayer(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.providePayer());
  }

  @Override
  public Payer get() {
    return providePayer(component);
  }
}
