/*
 * Builds WebAuthnRegisterPerformer objects from a WebAuthnClient and an ErrorReporter. Both
 * providers are resolved only in get(), client first, and each call returns a new performer.
 * newInstance builds one from the resolved pair. WebauthnReporterPerformerFactory takes the same
 * two inputs but builds the authenticate performer instead.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebauthnPerformerFactory implements Factory<WebAuthnRegisterPerformer> {
  private final Provider<WebAuthnClient> webauthnProvider;

  /**
   * Supplies the ErrorReporter, which is passed second.
   */
  private final Provider<ErrorReporter> reporterProvider;

  public WebauthnPerformerFactory(Provider<WebAuthnClient> webauthnProvider,
      Provider<ErrorReporter> reporterProvider) {
    this.webauthnProvider = webauthnProvider;
    this.reporterProvider = reporterProvider;
  }

  public static WebauthnPerformerFactory create(Provider<WebAuthnClient> webauthnProvider,
      Provider<ErrorReporter> reporterProvider) {
    return new WebauthnPerformerFactory(webauthnProvider, reporterProvider);
  }

  public static WebAuthnRegisterPerformer newInstance(WebAuthnClient webauthnProvider,
      ErrorReporter reporterProvider) {
    return new WebAuthnRegisterPerformer(webauthnProvider, reporterProvider);
  }

  @Override
  public WebAuthnRegisterPerformer get() {
    return newInstance(webauthnProvider.get(), reporterProvider.get());
  }
}
