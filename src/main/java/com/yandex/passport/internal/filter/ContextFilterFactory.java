/*
 * Supplies ContextFilter objects by reading an Android Context and a StorageReporter from two
 * providers on every get() call and handing them to the constructor in that order.
 */
package com.yandex.passport.internal.filter;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.StorageReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFilterFactory implements Factory {
    private final Provider contextProvider;
    private final Provider reporterProvider;

    /**
     * The first argument becomes the Context source and the second the StorageReporter source;
     * passing them the other way round makes get() throw ClassCastException.
     */
    public ContextFilterFactory(Provider provider, Provider provider2) {
        contextProvider = provider;
        reporterProvider = provider2;
    }

    public static ContextFilterFactory create(Provider provider, Provider provider2) {
        return new ContextFilterFactory(provider, provider2);
    }

    public static ContextFilter newInstance(Context context, StorageReporter storageReporter) {
        return new ContextFilter(context, storageReporter);
    }

    @Override
    public ContextFilter get() {
        return newInstance((Context) contextProvider.get(), (StorageReporter) reporterProvider.get());
    }
}
