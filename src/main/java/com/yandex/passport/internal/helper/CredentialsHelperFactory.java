/*
 * Assembles DeviceAuthorizationHelper from eight inputs: the client environment config, an
 * accounts retriever, the send-auth-to-track and device-code requests, a TrackReporter2, a
 * ResponseMapper, an AnalyticsTracker and a ClientCredentialsProvider. The constructor only stores
 * eight providers, and nothing is fetched until get(). get() reads each provider once in argument
 * order, casts its value and calls newInstance. Each call returns a new helper.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.credentials.ClientCredentialsProvider;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.network.mappers.ResponseMapper;
import com.yandex.passport.internal.report.reporters.TrackReporter2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsHelperFactory implements Factory {
    private final Provider accountsProvider;
    private final Provider analyticsProvider;
    private final Provider clientProvider;
    private final Provider credentialsProvider;
    private final Provider errorReporterProvider;
    private final Provider mapperProvider;
    private final Provider requestProvider;
    private final Provider responseProvider;

    /**
     * Roles by position: one ClientEnvironmentConfig, two AccountsRetriever, three
     * SendAuthToTrackRequest, four GetDeviceCodeRequest (stored as responseProvider), five
     * TrackReporter2 (stored as errorReporterProvider), six ResponseMapper, seven AnalyticsTracker
     * and eight ClientCredentialsProvider.
     */
    public CredentialsHelperFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        clientProvider = provider;
        accountsProvider = provider2;
        requestProvider = provider3;
        responseProvider = provider4;
        errorReporterProvider = provider5;
        mapperProvider = provider6;
        analyticsProvider = provider7;
        credentialsProvider = provider8;
    }

    public static CredentialsHelperFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new CredentialsHelperFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * A static entry that skips the providers; GetDeviceCodeRequest is written with its full
     * package because it is not imported.
     */
    public static DeviceAuthorizationHelper newInstance(ClientEnvironmentConfig clientChooser, AccountsRetriever accountsRetriever, SendAuthToTrackRequest sendAuthToTrackRequest, com.yandex.passport.data.network.GetDeviceCodeRequest getDeviceCodeRequest, TrackReporter2 trackReporter2, ResponseMapper responseMapper, AnalyticsTracker analyticsTracker, ClientCredentialsProvider credentialsProvider) {
        return new DeviceAuthorizationHelper(clientChooser, accountsRetriever, sendAuthToTrackRequest, getDeviceCodeRequest, trackReporter2, responseMapper, analyticsTracker, credentialsProvider);
    }

    @Override
    public DeviceAuthorizationHelper get() {
        // The credentialsProvider field here is the injection Provider, which is separate from the
        // ClientCredentialsProvider value that its get() returns and the code casts.
        return newInstance((ClientEnvironmentConfig) clientProvider.get(), (AccountsRetriever) accountsProvider.get(), (SendAuthToTrackRequest) requestProvider.get(), (com.yandex.passport.data.network.GetDeviceCodeRequest) responseProvider.get(), (TrackReporter2) errorReporterProvider.get(), (ResponseMapper) mapperProvider.get(), (AnalyticsTracker) analyticsProvider.get(), (ClientCredentialsProvider) credentialsProvider.get());
    }
}
