/*
 * Produces an AvailabilitySnippetAudioBookFragment by calling BindingModule.createCardDataCipher
 * with an Android Context and an EnvironmentConfig. Construction only stores the module and the
 * two providers. get resolves both on each call and routes them through the static
 * provideContextConfig, which throws rather than return null.
 */
package com.yandex.payment.sdk.core.di.modules;

import android.content.Context;

import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.xplat.payment.sdk.AvailabilitySnippetAudioBookFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextConfigFactory implements Factory<AvailabilitySnippetAudioBookFragment> {
    private final BindingModule module;

    private final Provider<Context> contextProvider;

    private final Provider<EnvironmentConfig> utilsProvider;

    public ContextConfigFactory(BindingModule module,
                                Provider<Context> contextProvider,
                                Provider<EnvironmentConfig> utilsProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    public static ContextConfigFactory create(BindingModule module,
                                              Provider<Context> contextProvider,
                                              Provider<EnvironmentConfig> utilsProvider
    ) {
        return new ContextConfigFactory(
                module,
                contextProvider,
                utilsProvider);
    }

    /**
     * Arguments are matched by position: the parameter named env receives the Context and
     * timestamp receives the EnvironmentConfig, and both are forwarded unchanged in that order.
     */
    public static AvailabilitySnippetAudioBookFragment provideContextConfig(BindingModule instance, Context env, EnvironmentConfig timestamp
    ) {
        return Preconditions.checkNotNullFromProvides(instance.createCardDataCipher(env, timestamp));
    }

    @Override
    public AvailabilitySnippetAudioBookFragment get() {
        // The Context is resolved before the EnvironmentConfig, and both are resolved afresh on
        // each call.
        return provideContextConfig(module,
                contextProvider.get(),
                utilsProvider.get()
        );
    }
}
