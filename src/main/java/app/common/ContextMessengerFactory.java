/*
 * Dagger factory producing an InviteSharer from a Context and an AppMetricaReporter; get() pulls
 * both from their providers and hands them to the static builder, which callers holding the two
 * values can also use directly.
 */
package app.common;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextMessengerFactory implements Factory<InviteSharer> {
    private final Provider<Context> contextProvider;
    private final Provider<AppMetricaReporter> messengerProvider;

    private ContextMessengerFactory(Provider<Context> provider, Provider<AppMetricaReporter> provider2) {
        this.contextProvider = provider;
        this.messengerProvider = provider2;
    }

    public static ContextMessengerFactory create(Provider<Context> provider, Provider<AppMetricaReporter> provider2) {
        return new ContextMessengerFactory(provider, provider2);
    }

    public static InviteSharer newContextMessenger(Context context, AppMetricaReporter appMetricaReporter) {
        return new InviteSharer(context, appMetricaReporter);
    }

    @Override // javax.inject.Provider
    public InviteSharer get() {
        // Providers are read in constructor order, Context first, and a new InviteSharer is made
        // per call.
        return newContextMessenger(this.contextProvider.get(), this.messengerProvider.get());
    }
}
