/*
 * Builds a b_2 from an Interceptor, an a_2 and a MetricaEventLogger through
 * PaymentModule2.provideAnalytics. The MetricaEventLogger type is what RepositoryFactory supplies,
 * and b_2 is the input that RequestFactory and SessionFactory2 take. Nothing is fetched until
 * get() runs, and providePaymentSdk throws NullPointerException if the module returns null.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.a_2;
import com.yandex.xplat.payment.sdk.b_2;
import app.payment.sdk.MetricaEventLogger;
import request.tracing.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentSdkFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider requestProvider;

  private final Provider cacheProvider;

  private final Provider formProvider;

  public PaymentSdkFactory(PaymentModule2 module, Provider requestProvider,
      Provider cacheProvider, Provider formProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.cacheProvider = cacheProvider;
    this.formProvider = formProvider;
  }

  public static PaymentSdkFactory create(PaymentModule2 module, Provider requestProvider,
      Provider cacheProvider, Provider formProvider) {
    return new PaymentSdkFactory(module, requestProvider, cacheProvider, formProvider);
  }

  public static b_2 providePaymentSdk(PaymentModule2 module, Interceptor request,
      a_2 cache, MetricaEventLogger form) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(request, cache, form));
  }

  @Override
  public b_2 get() {
    // Arguments are fetched left to right: request first, then cache, then form. A failing
    // provider or a failed cast stops the ones after it.
    return providePaymentSdk(module, (Interceptor) requestProvider.get(), (a_2) cacheProvider.get(), (MetricaEventLogger) formProvider.get());
  }
}
