/*
 * Produces a CardBinder by passing the PaymentCardBinder from its single provider to
 * BindingModule.createBindingModel. get resolves the provider on every call and routes the value
 * through the static provideBindingSource, which rejects a null result.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.payment.sdk.core.impl.bind.CardBinder;
import com.yandex.xplat.payment.sdk.PaymentCardBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingSourceFactory implements Factory<CardBinder> {
    private final BindingModule module;

    private final Provider<PaymentCardBinder> apiProvider;

    public BindingSourceFactory(BindingModule module,
                                Provider<PaymentCardBinder> apiProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static BindingSourceFactory create(BindingModule module,
                                              Provider<PaymentCardBinder> apiProvider
    ) {
        return new BindingSourceFactory(
                module,
                apiProvider);
    }

    public static CardBinder provideBindingSource(BindingModule instance, PaymentCardBinder paymentApiInterface
    ) {
        // If createBindingModel returns null, a NullPointerException is thrown here and the null
        // never reaches the caller.
        return Preconditions.checkNotNullFromProvides(instance.createBindingModel(paymentApiInterface));
    }

    @Override
    public CardBinder get() {
        // The provider is resolved on each call, so each get can yield a different CardBinder.
        return provideBindingSource(module,
                apiProvider.get()
        );
    }
}
