/*
 * Dagger factory for MessagingPresenter, which takes seven dependencies: an ExperimentStore, the
 * chat list, the user component manager, a profile coroutine scope, the experiment config, the
 * experiments reporter and an ExperimentsStore. create() captures one provider per dependency.
 * get() resolves all seven in constructor order, and newInstance forwards them unchanged to the
 * MessagingPresenter constructor.
 */
package messaging.presenters;

import experiments.ExperimentStore;

import chatlist.ChatList;

import com.yandex.messaging.analytics.ExperimentsReporter;
import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessagingPresenterFactory implements Factory<MessagingPresenter> {
    private final Provider<ExperimentStore> backendProvider;
    private final Provider<ChatList> chatRepositoryProvider;
    private final Provider<UserComponentManager> connectionProvider;
    private final Provider<ExperimentConfig> analyticsProvider;
    private final Provider<ExperimentsReporter> reporterProvider;
    private final Provider<ExperimentsStore> experimentsProvider;
    private final Provider<ProfileCoroutineScope> profileProvider;

    /**
     * The constructor, create(), get() and newInstance all use this parameter order. The fields
     * are declared in another order, so follow this signature, not the field list, when adding or
     * moving a dependency.
     */
    private MessagingPresenterFactory(Provider<ExperimentStore> backendProvider, Provider<ChatList> chatRepositoryProvider, Provider<UserComponentManager> connectionProvider, Provider<ProfileCoroutineScope> profileProvider, Provider<ExperimentConfig> analyticsProvider, Provider<ExperimentsReporter> reporterProvider, Provider<ExperimentsStore> experimentsProvider) {
        this.backendProvider = backendProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.connectionProvider = connectionProvider;
        this.profileProvider = profileProvider;
        this.analyticsProvider = analyticsProvider;
        this.reporterProvider = reporterProvider;
        this.experimentsProvider = experimentsProvider;
    }

    @Override
    public MessagingPresenter get() {
        // Providers are asked left to right in constructor order. If one throws, later providers
        // are not called and no presenter is built.
        return newInstance(this.backendProvider.get(), this.chatRepositoryProvider.get(), this.connectionProvider.get(), this.profileProvider.get(), this.analyticsProvider.get(), this.reporterProvider.get(), this.experimentsProvider.get());
    }

    public static MessagingPresenterFactory create(Provider<ExperimentStore> backendProvider, Provider<ChatList> chatRepositoryProvider, Provider<UserComponentManager> connectionProvider, Provider<ProfileCoroutineScope> profileProvider, Provider<ExperimentConfig> analyticsProvider, Provider<ExperimentsReporter> reporterProvider, Provider<ExperimentsStore> experimentsProvider) {
        return new MessagingPresenterFactory(backendProvider, chatRepositoryProvider, connectionProvider, profileProvider, analyticsProvider, reporterProvider, experimentsProvider);
    }

    /**
     * The first and last parameters have the two different type names ExperimentStore and
     * ExperimentsStore, so check which one is meant when editing.
     */
    public static MessagingPresenter newInstance(ExperimentStore experimentStore, ChatList chatRepository, UserComponentManager connection, ProfileCoroutineScope profile, ExperimentConfig experimentConfig, ExperimentsReporter reporter, ExperimentsStore experiments) {
        return new MessagingPresenter(experimentStore, chatRepository, connection, profile, experimentConfig, reporter, experiments);
    }
}
