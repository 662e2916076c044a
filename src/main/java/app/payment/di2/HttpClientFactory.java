/*
 * Builds the OkHttpClient through ServiceComponent2.provideHttpClient from seven dependencies:
 * Payer, Merchant, Context, a T0_2, an a_2, a g_2 and a j_2. The g_2 is the type ClientFactory
 * produces, and the j_2 is a type ClientFactory also consumes, so this client sits downstream of
 * that one when both are wired into one graph. get() resolves every provider on each call, in
 * declaration order, and funnels the values into the static provideHttpClient, where the non-null
 * check is applied.
 */
package app.payment.di2;

import android.content.Context;

import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.j_2;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.a_2;
import com.yandex.xplat.payment.sdk.g_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Object whose provideHttpClient performs the actual construction.
   */
  private final ServiceComponent2 component;

  private final Provider<Payer> payerProvider;

  private final Provider<Merchant> merchantProvider;

  private final Provider<Context> contextProvider;

  /**
   * Named xplatProvider, but get() passes its value to the module as the reporter argument.
   */
  private final Provider<T0_2> xplatProvider;

  private final Provider<a_2> paramsProvider;

  private final Provider<g_2> clientProvider;

  private final Provider<j_2> environmentConfigProvider;

  public HttpClientFactory(ServiceComponent2 component, Provider<Payer> payerProvider,
      Provider<Merchant> merchantProvider, Provider<Context> contextProvider,
      Provider<T0_2> xplatProvider, Provider<a_2> paramsProvider,
      Provider<g_2> clientProvider, Provider<j_2> environmentConfigProvider) {
    this.component = component;
    this.payerProvider = payerProvider;
    this.merchantProvider = merchantProvider;
    this.contextProvider = contextProvider;
    this.xplatProvider = xplatProvider;
    this.paramsProvider = paramsProvider;
    this.clientProvider = clientProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  public static HttpClientFactory create(ServiceComponent2 component, Provider<Payer> payerProvider,
      Provider<Merchant> merchantProvider, Provider<Context> contextProvider,
      Provider<T0_2> xplatProvider, Provider<a_2> paramsProvider,
      Provider<g_2> clientProvider, Provider<j_2> environmentConfigProvider) {
    return new HttpClientFactory(component, payerProvider, merchantProvider, contextProvider, xplatProvider, paramsProvider, clientProvider, environmentConfigProvider);
  }

  public static OkHttpClient provideHttpClient(ServiceComponent2 component, Payer payer,
      Merchant merchant, Context context, T0_2 reporter,
      a_2 params, g_2 client,
      j_2 environmentConfig) {
    return Preconditions.checkNotNullFromProvides(component.provideHttpClient(payer, merchant, context, reporter, params, client, environmentConfig));
  }

  @Override
  public OkHttpClient get() {
    // Providers are called left to right; if one throws, the later providers are not called and no
    // client is built.
    return provideHttpClient(component, (Payer) payerProvider.get(), (Merchant) merchantProvider.get(), (Context) contextProvider.get(), (T0_2) xplatProvider.get(), (a_2) paramsProvider.get(), (g_2) clientProvider.get(), (j_2) environmentConfigProvider.get());
  }
}
