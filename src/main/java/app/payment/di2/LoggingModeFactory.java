/*
 * Supplies the ConsoleLoggingMode from PaymentModule2.provideConsoleLoggingMode, which
 * CheckoutFactory2 and OrderFactory take as their loggingMode argument. A null from the module
 * ends in NullPointerException, and each get() calls the module again.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingModeFactory implements Factory {
  private final PaymentModule2 module;

  public LoggingModeFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static LoggingModeFactory create(PaymentModule2 module) {
    return new LoggingModeFactory(module);
  }

  public static ConsoleLoggingMode provideLoggingMode(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideConsoleLoggingMode());
  }

  @Override
  public ConsoleLoggingMode get() {
    return provideLoggingMode(module);
  }
}
