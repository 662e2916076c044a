/*
 * Dagger factory producing a MiniAppMessageBridge: get reads an AppMetricaReporter and a
 * ScopeProvider from the two providers and passes them to newInstance, which calls the
 * constructor. Instances come only from create because the constructor is private.
 */
package miniapp.js;

import com.yandex.messaging.AppMetricaReporter;

import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatFactory implements Factory {
    private final Provider chatProvider;
    private final Provider sessionProvider;

    private ChatFactory(Provider<AppMetricaReporter> provider, Provider<ScopeProvider> provider2) {
        this.chatProvider = provider;
        this.sessionProvider = provider2;
    }

    public static ChatFactory create(Provider<AppMetricaReporter> provider, Provider<ScopeProvider> provider2) {
        return new ChatFactory(provider, provider2);
    }

    public static MiniAppMessageBridge newInstance(AppMetricaReporter appMetricaReporter, ScopeProvider scopeProvider) {
        return new MiniAppMessageBridge(appMetricaReporter, scopeProvider);
    }

    @Override
    public MiniAppMessageBridge get() {
        // Each call builds a new bridge; the casts are needed because the fields hold raw
        // Provider.
        return newInstance((AppMetricaReporter) this.chatProvider.get(), (ScopeProvider) this.sessionProvider.get());
    }
}
