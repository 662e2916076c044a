/*
 * Creates GetUserSuggestUseCase instances for dependency injection from seven dependencies: a
 * UserComponentScheduler, MessagingConfiguration, MessengerEnvironment, ExperimentConfig,
 * SharedPreferences, CoroutineDispatchers and GetCurrentOrganizationUseCase. Only providers are
 * stored, so nothing is resolved when create builds the factory. Each get call resolves all seven
 * in field order and forwards them to newInstance. newInstance calls the use case constructor and
 * returns a new object.
 */
package app.chat.admins;

import android.content.SharedPreferences;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.domain.GetUserSuggestUseCase;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.sdk.MessagingConfiguration;

import organization.GetCurrentOrganizationUseCase;
import app.factories.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class GetUserSuggestUseCaseFactory implements Factory<GetUserSuggestUseCase> {
    private final Provider<UserComponentScheduler> authorizedComponent;
    private final Provider<MessagingConfiguration> sdkComponent;
    private final Provider<MessengerEnvironment> environment;
    private final Provider<ExperimentConfig> scheduler;
    /**
     * Provides the SharedPreferences passed as the fifth constructor argument.
     */
    private final Provider<SharedPreferences> preferences;
    /**
     * Provides the CoroutineDispatchers for the sixth argument.
     */
    private final Provider<CoroutineDispatchers> storage;
    /**
     * Provides the GetCurrentOrganizationUseCase, the last constructor argument.
     */
    private final Provider<GetCurrentOrganizationUseCase> userRepository;

    private GetUserSuggestUseCaseFactory(Provider<UserComponentScheduler> authorizedComponent, Provider<MessagingConfiguration> sdkComponent, Provider<MessengerEnvironment> environment, Provider<ExperimentConfig> scheduler, Provider<SharedPreferences> preferences, Provider<CoroutineDispatchers> storage, Provider<GetCurrentOrganizationUseCase> userRepository) {
        this.authorizedComponent = authorizedComponent;
        this.sdkComponent = sdkComponent;
        this.environment = environment;
        this.scheduler = scheduler;
        this.preferences = preferences;
        this.storage = storage;
        this.userRepository = userRepository;
    }

    @Override
    public GetUserSuggestUseCase get() {
        // Arguments are evaluated left to right, so authorizedComponent is requested first and
        // userRepository last. An exception from any provider ends the call before the use case
        // exists.
        return newInstance(authorizedComponent.get(), sdkComponent.get(), environment.get(), scheduler.get(), preferences.get(), storage.get(), userRepository.get());
    }

    public static GetUserSuggestUseCaseFactory create(
            Provider<UserComponentScheduler> authorizedComponent, Provider<MessagingConfiguration> sdkComponent, Provider<MessengerEnvironment> environment, Provider<ExperimentConfig> scheduler, Provider<SharedPreferences> preferences, Provider<CoroutineDispatchers> storage, Provider<GetCurrentOrganizationUseCase> userRepository) {
        return new GetUserSuggestUseCaseFactory(authorizedComponent, sdkComponent, environment, scheduler, preferences, storage, userRepository);
    }

    public static GetUserSuggestUseCase newInstance(UserComponentScheduler authorizedComponent, MessagingConfiguration sdkComponent, MessengerEnvironment environment, ExperimentConfig scheduler, SharedPreferences preferences, CoroutineDispatchers storage, GetCurrentOrganizationUseCase userRepository) {
        // Arguments are forwarded by position, so their order must match the GetUserSuggestUseCase
        // constructor. Static access lets callers that hold all seven values skip the providers.
        return new GetUserSuggestUseCase(authorizedComponent, sdkComponent, environment, scheduler, preferences, storage, userRepository);
    }
}
