/*
 * Produces an r2_2 by passing the b_2 from paymentSdkProvider to PaymentModule2.bindAnalytics. It
 * takes the same b_2 input as RequestFactory, so both depend on PaymentSdkFactory's output type.
 * get() casts the provider value, and provideSession rejects a null result with
 * NullPointerException.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.b_2;
import com.yandex.xplat.payment.sdk.r2_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory2 implements Factory {
  private final PaymentModule2 module;

  private final Provider paymentSdkProvider;

  public SessionFactory2(PaymentModule2 module, Provider paymentSdkProvider) {
    this.module = module;
    this.paymentSdkProvider = paymentSdkProvider;
  }

  public static SessionFactory2 create(PaymentModule2 module, Provider paymentSdkProvider) {
    return new SessionFactory2(module, paymentSdkProvider);
  }

  public static r2_2 provideSession(PaymentModule2 module, b_2 paymentSdk) {
    return Preconditions.checkNotNullFromProvides(module.bindAnalytics(paymentSdk));
  }

  @Override
  public r2_2 get() {
    return provideSession(module, (b_2) paymentSdkProvider.get());
  }
}
