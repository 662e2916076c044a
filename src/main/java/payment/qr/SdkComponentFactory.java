/*
 * Dagger factory that assembles a QrAppResolver from five javax.inject Providers. Its constructor
 * is public, so it can be built with or without create. get reads each provider once, casts the
 * values and calls newInstance, which constructs a new resolver every time.
 */
package payment.qr;

import android.content.Context;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.NetworkClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkComponentFactory implements Factory<QrAppResolver> {
  private final Provider contextProvider;

  private final Provider routerProvider;

  private final Provider utilsProvider;

  private final Provider modeProvider;

  private final Provider loggerProvider;

  public SdkComponentFactory(
      Provider contextProvider,
      Provider routerProvider,
      Provider utilsProvider,
      Provider modeProvider,
      Provider loggerProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.utilsProvider = utilsProvider;
    this.modeProvider = modeProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SdkComponentFactory create(
      Provider contextProvider,
      Provider routerProvider,
      Provider utilsProvider,
      Provider modeProvider,
      Provider loggerProvider) {
    return new SdkComponentFactory(
        contextProvider,
        routerProvider,
        utilsProvider,
        modeProvider,
        loggerProvider
    );
  }

  /**
   * Parameter names differ from their types, so pass the arguments by position.
   */
  public static QrAppResolver newInstance(
      Context context,
      NetworkClient router,
      EnvironmentConfig utils,
      ConsoleLoggingMode mode,
      EventReporter logger) {
    return new QrAppResolver(context, router, utils, mode, logger);
  }

  @Override
  public QrAppResolver get() {
    // The casts alone bind providers to types. routerProvider must give a NetworkClient,
    // utilsProvider an EnvironmentConfig, modeProvider a ConsoleLoggingMode and loggerProvider an
    // EventReporter; otherwise ClassCastException is thrown.
    return newInstance(
        (Context) contextProvider.get(),
        (NetworkClient) routerProvider.get(),
        (EnvironmentConfig) utilsProvider.get(),
        (ConsoleLoggingMode) modeProvider.get(),
        (EventReporter) loggerProvider.get()
    );
  }
}
