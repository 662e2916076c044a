/*
 * Turns the b_2 from paymentSdkProvider into a T0_2 through PaymentModule2.provideEventReporter.
 * T0_2 is the request input of CheckoutFactory2, OrderFactory and ResultFactory, so those sit
 * downstream of this factory. get() casts the provider value, and provideRequest rejects a null
 * result with NullPointerException.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider paymentSdkProvider;

  public RequestFactory(PaymentModule2 module, Provider paymentSdkProvider) {
    this.module = module;
    this.paymentSdkProvider = paymentSdkProvider;
  }

  public static RequestFactory create(PaymentModule2 module, Provider paymentSdkProvider) {
    return new RequestFactory(module, paymentSdkProvider);
  }

  public static T0_2 provideRequest(PaymentModule2 module, b_2 paymentSdk) {
    return Preconditions.checkNotNullFromProvides(module.provideEventReporter(paymentSdk));
  }

  @Override
  public T0_2 get() {
    return provideRequest(module, (b_2) paymentSdkProvider.get());
  }
}
