/*
 * Supplies SharedPreferences by calling BindingModule.provideSharedPreferences with a Context from
 * its provider. get resolves the context each time and passes it through the static
 * provideSharedPreferences, which fails fast on null. BindingFactory takes SharedPreferences as
 * one of its inputs.
 */
package com.yandex.payment.sdk.core.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final BindingModule module;

    private final Provider<Context> contextProvider;

    public SharedPreferencesFactory(BindingModule module,
                                    Provider<Context> contextProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesFactory create(BindingModule module,
                                                  Provider<Context> contextProvider
    ) {
        return new SharedPreferencesFactory(
                module,
                contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(BindingModule instance, Context context
    ) {
        // The module method shares this static helper's name, but it is an instance call on the
        // module that is passed in.
        return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module,
                contextProvider.get()
        );
    }
}
