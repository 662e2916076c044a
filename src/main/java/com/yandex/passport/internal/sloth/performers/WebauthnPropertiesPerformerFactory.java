/*
 * Builds WebAuthnAvailabilityPerformer objects from three inputs: a WebAuthnClient, the passport
 * properties and an ErrorReporter. It differs from the register and authenticate factories only by
 * the properties argument placed between the client and the reporter. The constructor and create
 * store the providers, and get() resolves them in that order and constructs a new performer on
 * each call. newInstance builds one from resolved values.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebauthnPropertiesPerformerFactory implements Factory<WebAuthnAvailabilityPerformer> {
  private final Provider<WebAuthnClient> webauthnProvider;

  /**
   * Supplies the PassportPropertiesImpl, which sits in the middle of every argument list here.
   */
  private final Provider<PassportPropertiesImpl> propertiesProvider;

  private final Provider<ErrorReporter> reporterProvider;

  public WebauthnPropertiesPerformerFactory(Provider<WebAuthnClient> webauthnProvider,
      Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<ErrorReporter> reporterProvider) {
    this.webauthnProvider = webauthnProvider;
    this.propertiesProvider = propertiesProvider;
    this.reporterProvider = reporterProvider;
  }

  public static WebauthnPropertiesPerformerFactory create(
      Provider<WebAuthnClient> webauthnProvider, Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<ErrorReporter> reporterProvider) {
    return new WebauthnPropertiesPerformerFactory(webauthnProvider, propertiesProvider, reporterProvider);
  }

  public static WebAuthnAvailabilityPerformer newInstance(WebAuthnClient webauthnProvider,
      PassportPropertiesImpl propertiesProvider, ErrorReporter reporterProvider) {
    return new WebAuthnAvailabilityPerformer(webauthnProvider, propertiesProvider, reporterProvider);
  }

  @Override
  public WebAuthnAvailabilityPerformer get() {
    return newInstance(webauthnProvider.get(), propertiesProvider.get(), reporterProvider.get());
  }
}
