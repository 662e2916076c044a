/*
 * Builds a b_2 through PaymentModule2.provideDependencies from a T0_2, an r2_2 and an n0_2. The
 * resulting b_2 is the type PaymentMethodsFactory takes as its dependencies input, so this factory
 * feeds that one when both are wired together. get() resolves the three providers in order and
 * forwards through the static provideUtils for the null check.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.utils.b_2;
import com.yandex.xplat.common.n0_2;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.r2_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsFactory implements Factory<b_2> {
  private final PaymentModule2 component;

  /**
   * The same T0_2 type that CheckoutFactory, ClientFactory and HttpClientFactory receive as a
   * reporter.
   */
  private final Provider<T0_2> eventReporterProvider;

  private final Provider<r2_2> reporterProvider;

  private final Provider<n0_2> interceptorProvider;

  public UtilsFactory(PaymentModule2 component, Provider<T0_2> eventReporterProvider,
      Provider<r2_2> reporterProvider, Provider<n0_2> interceptorProvider) {
    this.component = component;
    this.eventReporterProvider = eventReporterProvider;
    this.reporterProvider = reporterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static UtilsFactory create(PaymentModule2 component, Provider<T0_2> eventReporterProvider,
      Provider<r2_2> reporterProvider, Provider<n0_2> interceptorProvider) {
    return new UtilsFactory(component, eventReporterProvider, reporterProvider, interceptorProvider);
  }

  public static b_2 provideUtils(PaymentModule2 component, T0_2 eventReporter,
      r2_2 reporter, n0_2 interceptor) {
    return Preconditions.checkNotNullFromProvides(component.provideDependencies(eventReporter, reporter, interceptor));
  }

  @Override
  public b_2 get() {
    return provideUtils(component, (T0_2) eventReporterProvider.get(), (r2_2) reporterProvider.get(), (n0_2) interceptorProvider.get());
  }
}
