/*
 * Supplies an a_2 from PaymentModule2.provideAdditionalParamsHolder on every get(), rejecting
 * null. HttpClientFactory and SessionFactory consume the same a_2 type as their params input.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XplatEnvironmentFactory implements Factory<a_2> {
  private final PaymentModule2 component;

  public XplatEnvironmentFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static XplatEnvironmentFactory create(PaymentModule2 component) {
    return new XplatEnvironmentFactory(component);
  }

  public static a_2 provideXplatEnvironment(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideAdditionalParamsHolder());
  }

  @Override
  public a_2 get() {
    return provideXplatEnvironment(component);
  }
}
