/*
 * Dagger factory for OutMessageCompanion, whose first dependency is the DiskApiClient type that
 * AuthApiFactory produces. Each get() reads the three providers in argument order, casts their
 * results and builds a new instance through newInstance.
 */
package app.factory.auth;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.AuthorizedSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthServiceFactory implements Factory {
    private final Provider diskApiClientProvider;
    private final Provider sessionProvider;
    private final Provider reporterProvider;

    private AuthServiceFactory(Provider diskApiClientProvider, Provider sessionProvider, Provider reporterProvider) {
        this.diskApiClientProvider = diskApiClientProvider;
        this.sessionProvider = sessionProvider;
        this.reporterProvider = reporterProvider;
    }
    
    public static AuthServiceFactory create(Provider diskApiClientProvider, Provider sessionProvider, Provider reporterProvider) { return new AuthServiceFactory(diskApiClientProvider, sessionProvider, reporterProvider); }
    
    public static OutMessageCompanion newInstance(DiskApiClient diskApiClient, AuthorizedSession session, AppMetricaReporter reporter) { return new OutMessageCompanion(diskApiClient, session, reporter); }
    
    @Override
    public OutMessageCompanion get() { return newInstance((DiskApiClient)this.diskApiClientProvider.get(), (AuthorizedSession)this.sessionProvider.get(), (AppMetricaReporter)this.reporterProvider.get()); }
}
