/*
 * Produces a CardBindingRequester from BindingModule.createTokenizationService, using a
 * PaymentApiClient and an EventReporter. get resolves both providers on every call, so no instance
 * is kept here. It then delegates to the static provideCheckout, which callers holding resolved
 * values can use directly.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.xplat.payment.sdk.CardBindingRequester;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.PaymentApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutFactory implements Factory<CardBindingRequester> {
    private final BindingModule module;

    private final Provider<PaymentApiClient> requestProvider;

    private final Provider<EventReporter> settingsProvider;

    public CheckoutFactory(BindingModule module,
                           Provider<PaymentApiClient> requestProvider,
                           Provider<EventReporter> settingsProvider
    ) {
        this.module = module;
        this.requestProvider = requestProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CheckoutFactory create(BindingModule module,
                                         Provider<PaymentApiClient> requestProvider,
                                         Provider<EventReporter> settingsProvider
    ) {
        return new CheckoutFactory(
                module,
                requestProvider,
                settingsProvider);
    }

    public static CardBindingRequester provideCheckout(BindingModule instance, PaymentApiClient httpClient, EventReporter binding
    ) {
        // The client goes first and the reporter second, matching the order
        // createTokenizationService takes them; a null return throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createTokenizationService(httpClient, binding));
    }

    @Override
    public CardBindingRequester get() {
        // The PaymentApiClient provider is queried before the EventReporter one; if the first
        // throws, the reporter is never resolved.
        return provideCheckout(module,
                requestProvider.get(),
                settingsProvider.get()
        );
    }
}
