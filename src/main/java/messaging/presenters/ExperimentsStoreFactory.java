/*
 * Dagger factory that assembles ExperimentTestIds from SharedPreferences, a LifecycleDispatcher
 * and an ExperimentsReporter. create() stores the three providers, and get() resolves them and
 * hands the values to newInstance. Only newInstance calls the ExperimentTestIds constructor, so a
 * constructor change needs edits there and in get().
 */
package messaging.presenters;

import android.content.SharedPreferences;

import com.yandex.messaging.analytics.ExperimentsReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() returns a new ExperimentTestIds built from the current provider values.
 */
public final class ExperimentsStoreFactory implements Factory<ExperimentTestIds> {
    private final Provider<ExperimentsReporter> reporterProvider;
    private final Provider<SharedPreferences> chatStoreProvider;
    private final Provider<LifecycleDispatcher> preferencesProvider;

    /**
     * Takes the providers in newInstance's order, which differs from the field declaration order.
     * When adding a dependency, keep this signature, create() and get() aligned.
     */
    private ExperimentsStoreFactory(Provider<SharedPreferences> chatStoreProvider, Provider<LifecycleDispatcher> preferencesProvider, Provider<ExperimentsReporter> reporterProvider) {
        this.chatStoreProvider = chatStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ExperimentTestIds get() {
        // Arguments are evaluated left to right, so a provider that throws stops construction
        // before ExperimentTestIds is created and before later providers are asked.
        return newInstance(this.chatStoreProvider.get(), this.preferencesProvider.get(), this.reporterProvider.get());
    }

    public static ExperimentsStoreFactory create(Provider<SharedPreferences> chatStoreProvider, Provider<LifecycleDispatcher> preferencesProvider, Provider<ExperimentsReporter> reporterProvider) {
        return new ExperimentsStoreFactory(chatStoreProvider, preferencesProvider, reporterProvider);
    }

    /**
     * The argument order is SharedPreferences, LifecycleDispatcher, reporter, matching the
     * ExperimentTestIds constructor.
     */
    public static ExperimentTestIds newInstance(SharedPreferences chatStore, LifecycleDispatcher preferences, ExperimentsReporter reporter) {
        return new ExperimentTestIds(chatStore, preferences, reporter);
    }
}
