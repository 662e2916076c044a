/*
 * Dagger factory for GetChatListModeUseCase, built from SharedPreferences and an ExperimentConfig;
 * each get reads both providers and constructs a new use case.
 */
package chat.pins;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class PreferencesStoreFactory implements Factory<GetChatListModeUseCase> {

    /**
     * Supplies the ExperimentConfig that get passes as the second argument to newInstance.
     */
    private final Provider<ExperimentConfig> authProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    private PreferencesStoreFactory(Provider<SharedPreferences> provider, Provider<ExperimentConfig> provider2) {
        this.preferencesProvider = provider;
        this.authProvider = provider2;
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> provider, Provider<ExperimentConfig> provider2) {
        return new PreferencesStoreFactory(provider, provider2);
    }

    public static GetChatListModeUseCase newInstance(SharedPreferences sharedPreferences, ExperimentConfig experimentConfig) {
        return new GetChatListModeUseCase(sharedPreferences, experimentConfig);
    }

    /**
     * Preferences come first, then the config, in newInstance's parameter order.
     */
    public GetChatListModeUseCase get() {
        return newInstance(this.preferencesProvider.get(), this.authProvider.get());
    }
}
