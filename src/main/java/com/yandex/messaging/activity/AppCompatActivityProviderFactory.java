/*
 * Exposes the provided BaseActivity as an AppCompatActivity through
 * ActionError.Companion.provideAppCompatActivity, for code that needs the AppCompat type rather
 * than BaseActivity.
 */
package com.yandex.messaging.activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppCompatActivityProviderFactory implements Factory<AppCompatActivity> {
    private final Provider<BaseActivity> provider;

    private AppCompatActivityProviderFactory(Provider<BaseActivity> provider) {
        this.provider = provider;
    }

    public static AppCompatActivityProviderFactory create(Provider<BaseActivity> provider) {
        return new AppCompatActivityProviderFactory(provider);
    }

    /**
     * checkNotNullFromProvides makes a null result fail with a NullPointerException instead of
     * being injected.
     */
    public static AppCompatActivity newInstance(BaseActivity baseActivity) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideAppCompatActivity(baseActivity));
    }

    @Override
    public AppCompatActivity get() {
        // Nothing is cached: each get resolves BaseActivity again.
        return newInstance(provider.get());
    }
}
