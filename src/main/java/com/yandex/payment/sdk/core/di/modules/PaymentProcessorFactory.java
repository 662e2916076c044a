/*
 * Assembles a PaymentSessionController through CheckoutModule.createPaymentSessionController from
 * seven inputs: a PaymentFlowImpl, a GooglePayWrapper, a PaymentMethodsDecorator, AppInfo,
 * GooglePayData, a boolean and an EventReporter. Construction only stores the module and the
 * providers. Each get resolves all seven providers in field order and routes them through the
 * static providePaymentProcessor. That method forwards the values by position and throws
 * NullPointerException if the module yields null.
 */
package com.yandex.payment.sdk.core.di.modules;

import app.payments.googlepay.GooglePayWrapper;

import com.yandex.payment.sdk.core.data.AppInfo;
import com.yandex.payment.sdk.core.data.GooglePayData;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.PaymentFlowImpl;
import com.yandex.xplat.payment.sdk.PaymentMethodsDecorator;
import com.yandex.xplat.payment.sdk.PaymentSessionController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentProcessorFactory implements Factory<PaymentSessionController> {
  private final CheckoutModule module;

  private final Provider<PaymentFlowImpl> clientProvider;

  private final Provider<GooglePayWrapper> bindingProvider;

  /**
   * Supplies the PaymentMethodsDecorator, the type that PaymentMethodsFactory produces.
   */
  private final Provider<PaymentMethodsDecorator> methodsProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<GooglePayData> googlePayProvider;

  /**
   * Boxed Boolean, unboxed into showSbpTokensFlag; a null value fails with NullPointerException
   * inside get.
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<EventReporter> settingsProvider;

  public PaymentProcessorFactory(CheckoutModule module,
                                 Provider<PaymentFlowImpl> clientProvider,
                                 Provider<GooglePayWrapper> bindingProvider,
                                 Provider<PaymentMethodsDecorator> methodsProvider,
                                 Provider<AppInfo> appInfoProvider,
                                 Provider<GooglePayData> googlePayProvider,
                                 Provider<Boolean> flagProvider,
                                 Provider<EventReporter> settingsProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.bindingProvider = bindingProvider;
    this.methodsProvider = methodsProvider;
    this.appInfoProvider = appInfoProvider;
    this.googlePayProvider = googlePayProvider;
    this.flagProvider = flagProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PaymentProcessorFactory create(CheckoutModule module,
                                               Provider<PaymentFlowImpl> clientProvider,
                                               Provider<GooglePayWrapper> bindingProvider,
                                               Provider<PaymentMethodsDecorator> methodsProvider,
                                               Provider<AppInfo> appInfoProvider,
                                               Provider<GooglePayData> googlePayProvider,
                                               Provider<Boolean> flagProvider,
                                               Provider<EventReporter> settingsProvider
  ) {
    return new PaymentProcessorFactory(
            module,
            clientProvider,
            bindingProvider,
            methodsProvider,
            appInfoProvider,
            googlePayProvider,
            flagProvider,
            settingsProvider);
  }

  /**
   * showSbpTokensFlag is the sixth argument, so a Boolean.FALSE from the provider reaches the
   * module as false. All values are forwarded unchanged in the declared order.
   */
  public static PaymentSessionController providePaymentProcessor(CheckoutModule instance, PaymentFlowImpl paymentClient, GooglePayWrapper googlePaySdk, PaymentMethodsDecorator paymentMethodsDecorator, AppInfo appInfo, GooglePayData googlePayData, boolean showSbpTokensFlag, EventReporter billing
  ) {
    return Preconditions.checkNotNullFromProvides(instance.createPaymentSessionController(paymentClient, googlePaySdk, paymentMethodsDecorator, appInfo, googlePayData, showSbpTokensFlag, billing));
  }

  @Override
  public PaymentSessionController get() {
    // Resolution runs client, wrapper, decorator, app info, pay data, flag, reporter. The flag is
    // unboxed only after the first five providers have run, so their side effects have already
    // happened even if the flag turns out to be null.
    return providePaymentProcessor(module,
            clientProvider.get(),
            bindingProvider.get(),
            methodsProvider.get(),
            appInfoProvider.get(),
            googlePayProvider.get(),
            flagProvider.get(),
            settingsProvider.get()
    );
  }
}
