/*
 * Yields an n0_2 by passing one Interceptor from requestProvider to
 * PaymentModule2.bindNetworkInterceptor. get() fetches and casts the interceptor, then calls the
 * static provideConverter, which throws NullPointerException if the module returns null. n0_2 is
 * the options type that CheckoutFactory2 and OrderFactory consume.
 */
package app.payment.di2;

import request.tracing.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConverterFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider requestProvider;

  public ConverterFactory(PaymentModule2 module, Provider requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ConverterFactory create(PaymentModule2 module, Provider requestProvider) {
    return new ConverterFactory(module, requestProvider);
  }

  public static com.yandex.xplat.common.n0_2 provideConverter(PaymentModule2 module,
      Interceptor request) {
    return Preconditions.checkNotNullFromProvides(module.bindNetworkInterceptor(request));
  }

  @Override
  public com.yandex.xplat.common.n0_2 get() {
    return provideConverter(module, (Interceptor) requestProvider.get());
  }
}
