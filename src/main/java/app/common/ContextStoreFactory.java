/*
 * Dagger factory producing a PermissionStateResolver from a Context and an AppMetricaReporter;
 * get() pulls both from their providers and passes them to the static builder, which can also be
 * called directly with ready values.
 */
package app.common;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextStoreFactory implements Factory<PermissionStateResolver> {
    private final Provider<Context> contextProvider;
    private final Provider<AppMetricaReporter> messengerProvider;

    private ContextStoreFactory(Provider<Context> provider, Provider<AppMetricaReporter> provider2) {
        this.contextProvider = provider;
        this.messengerProvider = provider2;
    }

    public static ContextStoreFactory create(Provider<Context> provider, Provider<AppMetricaReporter> provider2) {
        return new ContextStoreFactory(provider, provider2);
    }

    public static PermissionStateResolver newContextStore(Context context, AppMetricaReporter appMetricaReporter) {
        return new PermissionStateResolver(context, appMetricaReporter);
    }

    @Override // javax.inject.Provider
    public PermissionStateResolver get() {
        // Providers are read in constructor order, Context first, and each call creates a new
        // resolver.
        return newContextStore(this.contextProvider.get(), this.messengerProvider.get());
    }
}
