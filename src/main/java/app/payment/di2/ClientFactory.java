/*
 * Assembles a g_2 client through ServiceComponent2.provideXplatClient from five inputs: a j_2, a
 * T0_2, the Android Context, the Payer and AdditionalSettings. Each input arrives through its own
 * Provider held in a final field. get() resolves all five on every call before delegating to the
 * static provideXplatClient, which applies Dagger's non-null check. The static create method and
 * the public constructor are interchangeable, and both store the same six references without
 * checking them.
 */
package app.payment.di2;

import android.content.Context;

import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.j_2;
import com.yandex.payment.sdk.model.data.AdditionalSettings;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.g_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<g_2> {
  /**
   * Object whose provideXplatClient does the actual construction; this class only forwards to it.
   */
  private final ServiceComponent2 component;

  private final Provider<j_2> environmentConfigProvider;

  private final Provider<T0_2> reporterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Payer> payerProvider;

  private final Provider<AdditionalSettings> settingsProvider;

  public ClientFactory(ServiceComponent2 component, Provider<j_2> environmentConfigProvider,
      Provider<T0_2> reporterProvider, Provider<Context> contextProvider,
      Provider<Payer> payerProvider, Provider<AdditionalSettings> settingsProvider) {
    this.component = component;
    this.environmentConfigProvider = environmentConfigProvider;
    this.reporterProvider = reporterProvider;
    this.contextProvider = contextProvider;
    this.payerProvider = payerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ClientFactory create(ServiceComponent2 component,
      Provider<j_2> environmentConfigProvider, Provider<T0_2> reporterProvider,
      Provider<Context> contextProvider, Provider<Payer> payerProvider,
      Provider<AdditionalSettings> settingsProvider) {
    return new ClientFactory(component, environmentConfigProvider, reporterProvider, contextProvider, payerProvider, settingsProvider);
  }

  public static g_2 provideXplatClient(ServiceComponent2 component,
      j_2 environmentConfig, T0_2 reporter, Context context, Payer payer,
      AdditionalSettings settings) {
    return Preconditions.checkNotNullFromProvides(component.provideXplatClient(environmentConfig, reporter, context, payer, settings));
  }

  @Override
  public g_2 get() {
    // Providers are resolved left to right in parameter order, so if one throws, the ones after it
    // are never called and no client is built.
    return provideXplatClient(component, (j_2) environmentConfigProvider.get(), (T0_2) reporterProvider.get(), (Context) contextProvider.get(), (Payer) payerProvider.get(), (AdditionalSettings) settingsProvider.get());
  }
}
