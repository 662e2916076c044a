/*
 * Builds a g_2 by taking an x1_2 and a T0_2 from their providers and handing both to
 * PaymentModule2.provideModelRepository. get() resolves the two providers afresh on each call,
 * then goes through the static provideCheckout, so the null check applies on both paths.
 */
package app.payment.di2;

import com.yandex.payment.sdk.model.g_2;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.x1_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutFactory implements Factory<g_2> {
  private final PaymentModule2 component;

  private final Provider<x1_2> apiProvider;

  private final Provider<T0_2> reporterProvider;

  public CheckoutFactory(PaymentModule2 component, Provider<x1_2> apiProvider,
      Provider<T0_2> reporterProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.reporterProvider = reporterProvider;
  }

  public static CheckoutFactory create(PaymentModule2 component, Provider<x1_2> apiProvider,
      Provider<T0_2> reporterProvider) {
    return new CheckoutFactory(component, apiProvider, reporterProvider);
  }

  public static g_2 provideCheckout(PaymentModule2 component, x1_2 api,
      T0_2 reporter) {
    return Preconditions.checkNotNullFromProvides(component.provideModelRepository(api, reporter));
  }

  @Override
  public g_2 get() {
    // Java evaluates arguments left to right, so apiProvider is resolved before reporterProvider.
    return provideCheckout(component, (x1_2) apiProvider.get(), (T0_2) reporterProvider.get());
  }
}
