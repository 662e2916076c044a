/*
 * Supplies ParticipantsUseCase objects to the injection graph. The six providers are held until
 * get runs, so no dependency is resolved when the factory is created. Each get call resolves all
 * six and passes them through newInstance to the ParticipantsUseCase constructor, producing a new
 * object every time. create is the public entry point, and newInstance serves callers that already
 * hold the dependencies.
 */
package app.chat.admins;

import app.di.factories3.CachedUserValueUseCase;
import app.factories.CoroutineDispatchers;
import app.messaging.di.GetEmployeeInfoUseCase;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class ChatAnalyticsFactory implements Factory<ParticipantsUseCase> {
    private final Provider<CachedUserValueUseCase> analytics;
    private final Provider<CoroutineDispatchers> storage;
    private final Provider<GetEmployeeInfoUseCase> getEmployeeInfo;
    /**
     * Provides the ExperimentConfig used as the fourth constructor argument.
     */
    private final Provider<ExperimentConfig> scheduler;
    private final Provider<UserComponentScheduler> authorizedComponent;
    private final Provider<GetChatInfoUseCase> settings;

    private ChatAnalyticsFactory(Provider<CachedUserValueUseCase> analytics, Provider<CoroutineDispatchers> storage, Provider<GetEmployeeInfoUseCase> getEmployeeInfo, Provider<ExperimentConfig> scheduler, Provider<UserComponentScheduler> authorizedComponent, Provider<GetChatInfoUseCase> settings) {
        this.analytics = analytics;
        this.storage = storage;
        this.getEmployeeInfo = getEmployeeInfo;
        this.scheduler = scheduler;
        this.authorizedComponent = authorizedComponent;
        this.settings = settings;
    }

    @Override
    public ParticipantsUseCase get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // analytics first and settings last. A provider that throws stops construction before the
        // ParticipantsUseCase is made.
        return newInstance(analytics.get(), storage.get(), getEmployeeInfo.get(), scheduler.get(), authorizedComponent.get(), settings.get());
    }

    public static ChatAnalyticsFactory create(
            Provider<CachedUserValueUseCase> analytics, Provider<CoroutineDispatchers> storage, Provider<GetEmployeeInfoUseCase> getEmployeeInfo, Provider<ExperimentConfig> scheduler, Provider<UserComponentScheduler> authorizedComponent, Provider<GetChatInfoUseCase> settings) {
        return new ChatAnalyticsFactory(analytics, storage, getEmployeeInfo, scheduler, authorizedComponent, settings);
    }

    public static ParticipantsUseCase newInstance(CachedUserValueUseCase analytics, CoroutineDispatchers storage, GetEmployeeInfoUseCase getEmployeeInfo, ExperimentConfig scheduler, UserComponentScheduler authorizedComponent, GetChatInfoUseCase settings) {
        // Arguments are forwarded by position, so their order must match the ParticipantsUseCase
        // constructor.
        return new ParticipantsUseCase(analytics, storage, getEmployeeInfo, scheduler, authorizedComponent, settings);
    }
}
