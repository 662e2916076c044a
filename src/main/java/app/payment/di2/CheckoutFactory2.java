/*
 * Builds an E0_2 by passing four injected inputs (a j_2, a ConsoleLoggingMode, a T0_2 and an n0_2)
 * to PaymentModule2.provideDiehardBackendApi. The constructor only stores the module and the four
 * raw providers, and nothing is fetched until get() runs. The same input types come out of
 * UtilsFactory2, LoggingModeFactory, RequestFactory and ConverterFactory. ResultFactory takes E0_2
 * as its checkout argument.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.utils.j_2;
import com.yandex.xplat.common.n0_2;
import com.yandex.xplat.payment.sdk.E0_2;
import com.yandex.xplat.payment.sdk.T0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutFactory2 implements Factory {
  private final PaymentModule2 module;

  private final Provider utilsProvider;

  private final Provider loggingModeProvider;

  private final Provider requestProvider;

  private final Provider optionsProvider;

  public CheckoutFactory2(PaymentModule2 module, Provider utilsProvider,
      Provider loggingModeProvider, Provider requestProvider, Provider optionsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
    this.loggingModeProvider = loggingModeProvider;
    this.requestProvider = requestProvider;
    this.optionsProvider = optionsProvider;
  }

  public static CheckoutFactory2 create(PaymentModule2 module, Provider utilsProvider,
      Provider loggingModeProvider, Provider requestProvider, Provider optionsProvider) {
    return new CheckoutFactory2(module, utilsProvider, loggingModeProvider, requestProvider, optionsProvider);
  }

  public static E0_2 provideCheckout(PaymentModule2 module,
      j_2 utils, ConsoleLoggingMode loggingMode, T0_2 request,
      n0_2 options) {
    return Preconditions.checkNotNullFromProvides(module.provideDiehardBackendApi(utils, loggingMode, request, options));
  }

  @Override
  public E0_2 get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. A
    // ClassCastException or failure from an earlier provider means the later providers are never
    // called.
    return provideCheckout(module, (j_2) utilsProvider.get(), (ConsoleLoggingMode) loggingModeProvider.get(), (T0_2) requestProvider.get(), (n0_2) optionsProvider.get());
  }
}
