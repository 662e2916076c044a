/*
 * Builds AccountTypes for Dagger from an RtmReporter, coroutine dispatchers and a network client.
 * get resolves the three providers in that order on each call and returns a new AccountTypes; the
 * RtmReporter can come from AccountFactory in the analytics package, which in turn needs an event
 * logger and a reporter.
 */
package app.alice.encoding;

import analytics.RtmReporter;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.net.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory implements Factory<AccountTypes> {
    private final Provider<RtmReporter> rtmReporterProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<NetworkClient> networkClientProvider;

    private ComponentFactory(Provider<RtmReporter> rtmReporterProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<NetworkClient> networkClientProvider) {
        this.rtmReporterProvider = rtmReporterProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override // javax.inject.Provider
    public AccountTypes get() {
        return newInstance(rtmReporterProvider.get(), coroutineDispatchersProvider.get(), networkClientProvider.get());
    }

    /**
     * Static entry point used in place of the private constructor; it only stores the providers,
     * so nothing is resolved or created until get runs.
     */
    public static ComponentFactory create(Provider<RtmReporter> rtmReporterProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<NetworkClient> networkClientProvider) {
        return new ComponentFactory(rtmReporterProvider, coroutineDispatchersProvider, networkClientProvider);
    }

    public static AccountTypes newInstance(RtmReporter rtmReporterProvider, CoroutineDispatchers coroutineDispatchersProvider, NetworkClient networkClientProvider) {
        return new AccountTypes(rtmReporterProvider, coroutineDispatchersProvider, networkClientProvider);
    }
}
