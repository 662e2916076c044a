/*
 * Dagger factory that builds an OnboardingGate from a PluginController, a ChatDependencies
 * builder, an ExperimentConfig and a RemoteFlagExperiment. create only stores the four providers.
 * get resolves them on each call and passes them through newInstance, so every call yields a
 * distinct OnboardingGate. The factory itself holds no built instance.
 */
package chatcomponent;

import app.config.parsing.RemoteFlagExperiment;

import app.di.module.PluginController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ChatCoordinatorFactory implements Factory<OnboardingGate> {
    private final Provider<PluginController> pluginControllerProvider;
    /**
     * Supplies the builder itself; this factory never calls build on it.
     */
    private final Provider<ChatDependencies.ChatDependenciesBuilder> chatDependenciesBuilderProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<RemoteFlagExperiment> remoteFlagExperimentProvider;

    private ChatCoordinatorFactory(
            Provider<PluginController> pluginController,
            Provider<ChatDependencies.ChatDependenciesBuilder> chatDependenciesBuilder,
            Provider<ExperimentConfig> experimentConfig,
            Provider<RemoteFlagExperiment> remoteFlagExperiment) {
        this.pluginControllerProvider = pluginController;
        this.chatDependenciesBuilderProvider = chatDependenciesBuilder;
        this.experimentConfigProvider = experimentConfig;
        this.remoteFlagExperimentProvider = remoteFlagExperiment;
    }

    public static ChatCoordinatorFactory create(
            Provider<PluginController> pluginController,
            Provider<ChatDependencies.ChatDependenciesBuilder> chatDependenciesBuilder,
            Provider<ExperimentConfig> experimentConfig,
            Provider<RemoteFlagExperiment> remoteFlagExperiment) {
        return new ChatCoordinatorFactory(pluginController, chatDependenciesBuilder, experimentConfig, remoteFlagExperiment);
    }

    /**
     * Static path for callers that already hold resolved values; its argument order must stay
     * aligned with the OnboardingGate constructor and with get.
     */
    public static OnboardingGate newInstance(PluginController pluginController, ChatDependencies.ChatDependenciesBuilder chatDependenciesBuilder, ExperimentConfig experimentConfig, RemoteFlagExperiment remoteFlagExperiment) {
        return new OnboardingGate(pluginController, chatDependenciesBuilder, experimentConfig, remoteFlagExperiment);
    }

    @Override
    public OnboardingGate get() {
        // Providers are resolved in field order; if one throws, the later ones are not resolved
        // and no gate is built.
        return newInstance(
                this.pluginControllerProvider.get(),
                this.chatDependenciesBuilderProvider.get(),
                this.experimentConfigProvider.get(),
                this.remoteFlagExperimentProvider.get());
    }
}
