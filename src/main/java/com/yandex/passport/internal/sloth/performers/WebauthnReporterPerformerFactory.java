/*
 * Builds WebAuthnAuthenticatePerformer objects from a WebAuthnClient and an ErrorReporter, the
 * same pair the register-performer factory uses. The providers are stored at construction and
 * resolved only inside get(), client before reporter, producing a new performer on each call.
 * newInstance builds one directly from the two values.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebauthnReporterPerformerFactory implements Factory<WebAuthnAuthenticatePerformer> {
  private final Provider<WebAuthnClient> webauthnProvider;

  private final Provider<ErrorReporter> reporterProvider;

  public WebauthnReporterPerformerFactory(Provider<WebAuthnClient> webauthnProvider,
      Provider<ErrorReporter> reporterProvider) {
    this.webauthnProvider = webauthnProvider;
    this.reporterProvider = reporterProvider;
  }

  public static WebauthnReporterPerformerFactory create(
      Provider<WebAuthnClient> webauthnProvider, Provider<ErrorReporter> reporterProvider) {
    return new WebauthnReporterPerformerFactory(webauthnProvider, reporterProvider);
  }

  public static WebAuthnAuthenticatePerformer newInstance(WebAuthnClient webauthnProvider,
      ErrorReporter reporterProvider) {
    return new WebAuthnAuthenticatePerformer(webauthnProvider, reporterProvider);
  }

  /**
   * Keep the client first and the reporter second, matching the WebAuthnAuthenticatePerformer
   * constructor.
   */
  @Override
  public WebAuthnAuthenticatePerformer get() {
    return newInstance(webauthnProvider.get(), reporterProvider.get());
  }
}
