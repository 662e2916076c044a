/*
 * Dagger factory that constructs an ExternalUriHandler directly from a Context, a UriHandler and
 * an AppMetricaReporter; ChatRouterFactory and ChatSessionCreator take that handler as input.
 * Because it calls the constructor rather than a module method, the result gets no not-null check,
 * and every get() builds a new handler.
 */
package com.yandex.messaging.isolated;

import android.content.Context;

import app.uri.UriHandler;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsolatedChatDependenciesFactory implements Factory<ExternalUriHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<AppMetricaReporter> configProvider;
    private final Provider<UriHandler> serviceProvider;

    /**
     * Parameters arrive as context, URI handler, reporter; the fields are assigned by name, so
     * their declaration order does not matter.
     */
    private IsolatedChatDependenciesFactory(Provider<Context> contextProvider, Provider<UriHandler> serviceProvider, Provider<AppMetricaReporter> configProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    public static IsolatedChatDependenciesFactory create(Provider<Context> provider, Provider<UriHandler> provider2, Provider<AppMetricaReporter> provider3) {
        return new IsolatedChatDependenciesFactory(provider, provider2, provider3);
    }

    public static ExternalUriHandler provideIsolatedChatDependencies(Context context, UriHandler serviceApi, AppMetricaReporter config) {
        return new ExternalUriHandler(context, serviceApi, config);
    }

    @Override
    public ExternalUriHandler get() {
        return provideIsolatedChatDependencies(this.contextProvider.get(), this.serviceProvider.get(), this.configProvider.get());
    }
}
