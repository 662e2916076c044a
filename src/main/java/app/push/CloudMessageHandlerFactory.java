/*
 * Dagger factory that assembles a new CloudMessageHandler on each get() call from five providers:
 * analytics reporter, push decrypter, scope provider, profile holder and Moshi. create, the
 * constructor and newInstance all share one argument order. get() resolves every provider again on
 * each call before constructing.
 */
package app.push;

import app.error4.PushDecrypter;
import app.factories.ScopeProvider;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.analytics.AnalyticsReporter;
import com.yandex.messaging.profile.ProfileHolder;
import com.yandex.messaging.push.CloudMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudMessageHandlerFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider dataProvider;
    private final Provider moshiProvider;
    private final Provider peerProvider;
    private final Provider profileProvider;

    /**
     * get() relies on this parameter order; the providers are stored as given.
     */
    private CloudMessageHandlerFactory(Provider analyticsProvider, Provider dataProvider, Provider peerProvider, Provider profileProvider, Provider moshiProvider) {
        this.analyticsProvider = analyticsProvider;
        this.dataProvider = dataProvider;
        this.peerProvider = peerProvider;
        this.profileProvider = profileProvider;
        this.moshiProvider = moshiProvider;
    }

    public static CloudMessageHandlerFactory create(Provider analyticsProvider, Provider dataProvider, Provider peerProvider, Provider profileProvider, Provider moshiProvider) {
        return new CloudMessageHandlerFactory(analyticsProvider, dataProvider, peerProvider, profileProvider, moshiProvider);
    }

    public static CloudMessageHandler newInstance(AnalyticsReporter analyticsReporter, PushDecrypter pushDecrypter, ScopeProvider scopeProvider, ProfileHolder profileHolder, Moshi moshi) {
        return new CloudMessageHandler(analyticsReporter, pushDecrypter, scopeProvider, profileHolder, moshi);
    }

    @Override
    public CloudMessageHandler get() {
        // The field names do not follow the types: dataProvider must supply the PushDecrypter and
        // peerProvider the ScopeProvider. A provider of the wrong type fails here with
        // ClassCastException.
        return newInstance((AnalyticsReporter) this.analyticsProvider.get(), (PushDecrypter) this.dataProvider.get(), (ScopeProvider) this.peerProvider.get(), (ProfileHolder) this.profileProvider.get(), (Moshi) this.moshiProvider.get());
    }
}
