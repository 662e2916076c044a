/*
 * Supplies ModeratedChatFlowUseCase objects to the injection graph from five dependencies:
 * GetCurrentOrganizationUseCase, GetChatInfoUseCase, CachedUserValueUseCase, ExperimentConfig and
 * MessengerEnvironment. The factory holds only providers, and dependencies are resolved inside
 * get. Each get call builds a new use case through newInstance. The private constructor leaves
 * create as the way to obtain the factory.
 */
package app.chat.admins;

import app.di.factories3.CachedUserValueUseCase;
import organization.GetCurrentOrganizationUseCase;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class ChatNotifierFactory implements Factory<ModeratedChatFlowUseCase> {
    private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganization;
    private final Provider<GetChatInfoUseCase> settings;
    private final Provider<CachedUserValueUseCase> analytics;
    /**
     * Holds the ExperimentConfig provider used for the fourth constructor argument.
     */
    private final Provider<ExperimentConfig> scheduler;
    private final Provider<MessengerEnvironment> environment;

    private ChatNotifierFactory(Provider<GetCurrentOrganizationUseCase> getCurrentOrganization, Provider<GetChatInfoUseCase> settings, Provider<CachedUserValueUseCase> analytics, Provider<ExperimentConfig> scheduler, Provider<MessengerEnvironment> environment) {
        this.getCurrentOrganization = getCurrentOrganization;
        this.settings = settings;
        this.analytics = analytics;
        this.scheduler = scheduler;
        this.environment = environment;
    }

    @Override
    public ModeratedChatFlowUseCase get() {
        // The five providers are queried left to right in this order. If one throws, the later
        // ones are not asked and no use case is built.
        return newInstance(getCurrentOrganization.get(), settings.get(), analytics.get(), scheduler.get(), environment.get());
    }

    public static ChatNotifierFactory create(
            Provider<GetCurrentOrganizationUseCase> getCurrentOrganization, Provider<GetChatInfoUseCase> settings, Provider<CachedUserValueUseCase> analytics, Provider<ExperimentConfig> scheduler, Provider<MessengerEnvironment> environment) {
        return new ChatNotifierFactory(getCurrentOrganization, settings, analytics, scheduler, environment);
    }

    public static ModeratedChatFlowUseCase newInstance(GetCurrentOrganizationUseCase getCurrentOrganization, GetChatInfoUseCase settings, CachedUserValueUseCase analytics, ExperimentConfig scheduler, MessengerEnvironment environment) {
        // Parameters pass straight through in the same order.
        return new ModeratedChatFlowUseCase(getCurrentOrganization, settings, analytics, scheduler, environment);
    }
}
