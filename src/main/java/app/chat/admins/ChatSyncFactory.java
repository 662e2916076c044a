/*
 * Supplies ComicIdMapper objects to the injection graph from CoroutineDispatchers, a
 * GetChatInfoUseCase, a Clock and an ExperimentConfig. The providers are held until get runs. Each
 * call resolves all four and hands them to newInstance, which constructs a new mapper. The
 * constructor is private, so create is the only entry point.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import app.messaging.di.Clock;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class ChatSyncFactory implements Factory<ComicIdMapper> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<GetChatInfoUseCase> settings;
    /**
     * Provides the Clock passed as the third constructor argument.
     */
    private final Provider<Clock> clock;
    /**
     * Provides the ExperimentConfig, which comes last in the constructor.
     */
    private final Provider<ExperimentConfig> scheduler;

    private ChatSyncFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<GetChatInfoUseCase> settings, Provider<Clock> clock, Provider<ExperimentConfig> scheduler) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.settings = settings;
        this.clock = clock;
        this.scheduler = scheduler;
    }

    @Override
    public ComicIdMapper get() {
        // Providers are asked left to right, coroutineDispatchers first and scheduler last.
        return newInstance(coroutineDispatchers.get(), settings.get(), clock.get(), scheduler.get());
    }

    public static ChatSyncFactory create(
            Provider<CoroutineDispatchers> coroutineDispatchers, Provider<GetChatInfoUseCase> settings, Provider<Clock> clock, Provider<ExperimentConfig> scheduler) {
        return new ChatSyncFactory(coroutineDispatchers, settings, clock, scheduler);
    }

    public static ComicIdMapper newInstance(CoroutineDispatchers coroutineDispatchers, GetChatInfoUseCase settings, Clock clock, ExperimentConfig scheduler) {
        return new ComicIdMapper(coroutineDispatchers, settings, clock, scheduler);
    }
}
