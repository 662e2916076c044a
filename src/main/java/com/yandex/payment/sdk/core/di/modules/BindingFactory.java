/*
 * Supplies SbpBindingPresenter instances by calling BindingModule.createCardBindingManager with a
 * CardBinder, a ChatFilterParams2, PaymentCallbacks and SharedPreferences taken from four
 * providers. The constructor and create only record the module and the providers, so nothing is
 * resolved until get runs. Each get resolves all four providers afresh and delegates to the static
 * provideBinding, which callers already holding resolved values can also use directly. No
 * presenter is cached here, so any reuse of one instance depends on what the providers and the
 * module return.
 */
package com.yandex.payment.sdk.core.di.modules;

import android.content.SharedPreferences;

import com.yandex.payment.sdk.core.impl.bind.CardBinder;
import com.yandex.payment.sdk.core.impl.bind.SbpBindingPresenter;
import com.yandex.xplat.payment.sdk.ChatFilterParams2;

import payment.flow.PaymentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingFactory implements Factory<SbpBindingPresenter> {
    private final BindingModule module;

    /**
     * Supplies the CardBinder, the type that BindingSourceFactory produces.
     */
    private final Provider<CardBinder> bindingProvider;

    private final Provider<ChatFilterParams2> clientProvider;

    private final Provider<PaymentCallbacks> configProvider;

    /**
     * Supplies SharedPreferences, the type that SharedPreferencesFactory produces.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public BindingFactory(BindingModule module,
                          Provider<CardBinder> bindingProvider,
                          Provider<ChatFilterParams2> clientProvider,
                          Provider<PaymentCallbacks> configProvider,
                          Provider<SharedPreferences> preferencesProvider
    ) {
        this.module = module;
        this.bindingProvider = bindingProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static BindingFactory create(BindingModule module,
                                        Provider<CardBinder> bindingProvider,
                                        Provider<ChatFilterParams2> clientProvider,
                                        Provider<PaymentCallbacks> configProvider,
                                        Provider<SharedPreferences> preferencesProvider
    ) {
        return new BindingFactory(
                module,
                bindingProvider,
                clientProvider,
                configProvider,
                preferencesProvider);
    }

    public static SbpBindingPresenter provideBinding(BindingModule instance, CardBinder filter, ChatFilterParams2 svg, PaymentCallbacks paymentDetails, SharedPreferences context
    ) {
        // A null from the module becomes a NullPointerException here, so get never hands back a
        // null presenter.
        return Preconditions.checkNotNullFromProvides(instance.createCardBindingManager(filter, svg, paymentDetails, context));
    }

    @Override
    public SbpBindingPresenter get() {
        // Java evaluates arguments left to right, so the CardBinder provider is queried first and
        // SharedPreferences last; if any provider throws, the remaining ones are skipped and the
        // module is never called.
        return provideBinding(module,
                bindingProvider.get(),
                clientProvider.get(),
                configProvider.get(),
                preferencesProvider.get()
        );
    }
}
