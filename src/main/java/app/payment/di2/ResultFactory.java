/*
 * Builds an i2_2 from an E0_2 and a T0_2 via PaymentModule2.bindBindingService; ModelFactory
 * consumes the i2_2 type. The E0_2 is itself built from a T0_2 in CheckoutFactory2. Whether that
 * T0_2 is the same object as the one requestProvider yields here depends on how the providers are
 * scoped, not on this class. provideResult throws NullPointerException on a null result.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.E0_2;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.i2_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider checkoutProvider;

  private final Provider requestProvider;

  public ResultFactory(PaymentModule2 module, Provider checkoutProvider,
      Provider requestProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
    this.requestProvider = requestProvider;
  }

  public static ResultFactory create(PaymentModule2 module, Provider checkoutProvider,
      Provider requestProvider) {
    return new ResultFactory(module, checkoutProvider, requestProvider);
  }

  public static i2_2 provideResult(PaymentModule2 module,
      E0_2 checkout, T0_2 request) {
    return Preconditions.checkNotNullFromProvides(module.bindBindingService(checkout, request));
  }

  @Override
  public i2_2 get() {
    // The checkout provider is called before the request provider, so any T0_2 built for the
    // checkout is created first.
    return provideResult(module, (E0_2) checkoutProvider.get(), (T0_2) requestProvider.get());
  }
}
