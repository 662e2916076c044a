/*
 * Builds an x1_2 by passing a j_2, a ConsoleLoggingMode, a T0_2 and an n0_2 to
 * PaymentModule2.provideMobileBackendApi. These are the same four input types CheckoutFactory2
 * takes, but the result comes from a different module method. The constructor stores the module
 * and providers only, and get() fetches all four inputs, then calls the static provideOrder, which
 * throws NullPointerException on a null result.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.utils.j_2;
import com.yandex.xplat.common.n0_2;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.x1_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider utilsProvider;

  private final Provider loggingModeProvider;

  private final Provider requestProvider;

  private final Provider optionsProvider;

  public OrderFactory(PaymentModule2 module, Provider utilsProvider,
      Provider loggingModeProvider, Provider requestProvider, Provider optionsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
    this.loggingModeProvider = loggingModeProvider;
    this.requestProvider = requestProvider;
    this.optionsProvider = optionsProvider;
  }

  public static OrderFactory create(PaymentModule2 module, Provider utilsProvider,
      Provider loggingModeProvider, Provider requestProvider, Provider optionsProvider) {
    return new OrderFactory(module, utilsProvider, loggingModeProvider, requestProvider, optionsProvider);
  }

  public static x1_2 provideOrder(PaymentModule2 module, j_2 utils,
      ConsoleLoggingMode loggingMode, T0_2 request, n0_2 options) {
    return Preconditions.checkNotNullFromProvides(module.provideMobileBackendApi(utils, loggingMode, request, options));
  }

  @Override
  public x1_2 get() {
    // The providers are called left to right in the order utils, logging mode, request, options.
    // If one of them throws, or one of the casts fails, the providers after it are not called at
    // all.
    return provideOrder(module, (j_2) utilsProvider.get(), (ConsoleLoggingMode) loggingModeProvider.get(), (T0_2) requestProvider.get(), (n0_2) optionsProvider.get());
  }
}
