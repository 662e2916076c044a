/*
 * Dagger factory for Remote2LocalWorker, built from a ContactRepository, an AppDatabase and a
 * reporter. Each get() reads the three providers in that order and creates a new worker, which
 * ConnectionFactory in turn needs as the first argument of ContactsSyncCoordinator.
 */
package app.factory.net;

import chat.contacts.ContactRepository;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory {
    private final Provider contactRepositoryProvider;
    private final Provider databaseProvider;
    private final Provider reporterProvider;

    private RepositoryFactory(Provider contactRepositoryProvider, Provider databaseProvider, Provider reporterProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.databaseProvider = databaseProvider;
        this.reporterProvider = reporterProvider;
    }
    
    public static RepositoryFactory create(Provider contactRepositoryProvider, Provider databaseProvider, Provider reporterProvider) {
        return new RepositoryFactory(contactRepositoryProvider, databaseProvider, reporterProvider);
    }
    
    /**
     * Can be called directly with ready dependencies; it performs no checks and simply forwards
     * them to the constructor.
     */
    public static Remote2LocalWorker newInstance(ContactRepository contactRepository, AppDatabase database, AppMetricaReporter reporter) {
        return new Remote2LocalWorker(contactRepository, database, reporter);
    }
    
    @Override
    public Remote2LocalWorker get() {
        return newInstance((ContactRepository) this.contactRepositoryProvider.get(), (AppDatabase) this.databaseProvider.get(), (AppMetricaReporter) this.reporterProvider.get());
    }
}
