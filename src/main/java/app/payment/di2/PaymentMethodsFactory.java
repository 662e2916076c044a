/*
 * Builds the PaymentFlow through PaymentModule2.providePaymentApi from an SdkSetup, a Payer, a
 * Merchant, a j_2 and a b_2. Several inputs are types supplied by other factories here: SdkSetup
 * by ConfigFactory, Payer by PayerFactory and b_2 by UtilsFactory, while MethodFactory consumes
 * the PaymentFlow produced. get() resolves all five providers on every call and delegates to the
 * static providePaymentRepository, whose non-null check turns a null module result into a
 * NullPointerException.
 */
package app.payment.di2;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.SdkSetup;

import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.b_2;
import com.yandex.payment.sdk.model.j_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentMethodsFactory implements Factory<PaymentFlow> {
  private final PaymentModule2 component;

  private final Provider<SdkSetup> setupProvider;

  private final Provider<Payer> payerProvider;

  private final Provider<Merchant> merchantProvider;

  private final Provider<j_2> callbacksHolderProvider;

  /**
   * b_2 is the core.utils type that UtilsFactory builds from two reporters and an interceptor.
   */
  private final Provider<b_2> dependenciesProvider;

  public PaymentMethodsFactory(PaymentModule2 component, Provider<SdkSetup> setupProvider,
      Provider<Payer> payerProvider, Provider<Merchant> merchantProvider,
      Provider<j_2> callbacksHolderProvider, Provider<b_2> dependenciesProvider) {
    this.component = component;
    this.setupProvider = setupProvider;
    this.payerProvider = payerProvider;
    this.merchantProvider = merchantProvider;
    this.callbacksHolderProvider = callbacksHolderProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static PaymentMethodsFactory create(PaymentModule2 component, Provider<SdkSetup> setupProvider,
      Provider<Payer> payerProvider, Provider<Merchant> merchantProvider,
      Provider<j_2> callbacksHolderProvider, Provider<b_2> dependenciesProvider) {
    return new PaymentMethodsFactory(component, setupProvider, payerProvider, merchantProvider, callbacksHolderProvider, dependenciesProvider);
  }

  /**
   * Callers that already hold the five values can call this directly and skip the providers, and
   * they still get the null check.
   */
  public static PaymentFlow providePaymentRepository(PaymentModule2 component, SdkSetup config,
      Payer payer, Merchant merchant, j_2 callbacksHolder, b_2 dependencies) {
    return Preconditions.checkNotNullFromProvides(component.providePaymentApi(config, payer, merchant, callbacksHolder, dependencies));
  }

  @Override
  public PaymentFlow get() {
    return providePaymentRepository(component, (SdkSetup) setupProvider.get(), (Payer) payerProvider.get(), (Merchant) merchantProvider.get(), (j_2) callbacksHolderProvider.get(), (b_2) dependenciesProvider.get());
  }
}
