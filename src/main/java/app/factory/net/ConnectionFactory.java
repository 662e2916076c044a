/*
 * Dagger factory for ContactsSyncCoordinator, which takes five dependencies: a Remote2LocalWorker,
 * a LifecycleDispatcher, a MessagingApi, a MessengerCacheStorage and a reporter. create() stores
 * one provider per dependency, and each get() reads them in that order, casts the raw results and
 * passes them to newInstance, which returns a new coordinator every time. Remote2LocalWorker is
 * the type RepositoryFactory produces, so a provider backed by that factory fits the first slot.
 */
package app.factory.net;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionFactory implements Factory {
    /**
     * Supplies a Remote2LocalWorker, not a reporter; get() casts its value to that type.
     */
    private final Provider accountUpgradeReporterProvider;
    private final Provider lifecycleDispatcherProvider;
    private final Provider messagingApiProvider;
    private final Provider cacheStorageProvider;
    private final Provider reporterProvider;

    private ConnectionFactory(Provider accountUpgradeReporterProvider, Provider lifecycleDispatcherProvider, Provider messagingApiProvider, Provider cacheStorageProvider, Provider reporterProvider) {
        this.accountUpgradeReporterProvider = accountUpgradeReporterProvider;
        this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
        this.messagingApiProvider = messagingApiProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.reporterProvider = reporterProvider;
    }
    
    public static ConnectionFactory create(Provider accountUpgradeReporterProvider, Provider lifecycleDispatcherProvider, Provider messagingApiProvider, Provider cacheStorageProvider, Provider reporterProvider) {
        return new ConnectionFactory(accountUpgradeReporterProvider, lifecycleDispatcherProvider, messagingApiProvider, cacheStorageProvider, reporterProvider);
    }
    
    public static ContactsSyncCoordinator newInstance(Remote2LocalWorker accountUpgradeReporter, LifecycleDispatcher lifecycleDispatcher, MessagingApi messagingApi, MessengerCacheStorage cacheStorage, AppMetricaReporter reporter) {
        return new ContactsSyncCoordinator(accountUpgradeReporter, lifecycleDispatcher, messagingApi, cacheStorage, reporter);
    }
    
    @Override
    public ContactsSyncCoordinator get() {
        // A provider that returns the wrong type fails with a ClassCastException at its cast, and
        // by then every provider before it in the argument list has already been called.
        return newInstance((Remote2LocalWorker) this.accountUpgradeReporterProvider.get(), (LifecycleDispatcher) this.lifecycleDispatcherProvider.get(), (MessagingApi) this.messagingApiProvider.get(), (MessengerCacheStorage) this.cacheStorageProvider.get(), (AppMetricaReporter) this.reporterProvider.get());
    }
}
