/*
 * Supplies the VeltevanController to Dagger. get reads an ExperimentConfig, a
 * MessengerDependenciesBuilder and a MessengerEnvironment from three providers and passes them, in
 * that order, to the static provideMessenger. That method delegates to
 * VeltevanControllerModule.INSTANCE.provideController and turns a null result into an exception.
 * Nothing is cached, so every get call reaches the module again.
 */
package app.messaging.ui;

import com.yandex.messaging.MessengerEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that yields a VeltevanController from an ExperimentConfig, a dependencies builder
 * and a MessengerEnvironment.
 */
public final class MessengerComponentFactory implements Factory<VeltevanController> {
    /**
     * Supplies the ExperimentConfig that is passed first to provideController.
     */
    private final Provider<experiments.ExperimentConfig> dependencyProvider;
    private final Provider<MessengerDependencies.MessengerDependenciesBuilder> builderProvider;
    private final Provider<MessengerEnvironment> environmentProvider;

    private MessengerComponentFactory(Provider<experiments.ExperimentConfig> dependencyProvider, Provider<MessengerDependencies.MessengerDependenciesBuilder> builderProvider, Provider<MessengerEnvironment> environmentProvider) {
        this.dependencyProvider = dependencyProvider;
        this.builderProvider = builderProvider;
        this.environmentProvider = environmentProvider;
    }

    public static MessengerComponentFactory create(Provider<experiments.ExperimentConfig> dependencyProvider, Provider<MessengerDependencies.MessengerDependenciesBuilder> builderProvider, Provider<MessengerEnvironment> environmentProvider) {
        return new MessengerComponentFactory(dependencyProvider, builderProvider, environmentProvider);
    }

    @Override
    public VeltevanController get() {
        experiments.ExperimentConfig dependency = dependencyProvider.get();
        MessengerDependencies.MessengerDependenciesBuilder messengerConfiguration = builderProvider.get();
        // Holds the MessengerEnvironment. The argument order below must match provideController's
        // parameters: config, then builder, then environment.
        MessengerEnvironment messengerConfigurationFromProvides = environmentProvider.get();

        VeltevanController messengerComponent = provideMessenger(dependency, messengerConfiguration, messengerConfigurationFromProvides);

        return messengerComponent;
    }

    /**
     * Can be called without a factory instance when the three values are already at hand. It
     * either returns a non-null controller or throws.
     */
    public static VeltevanController provideMessenger(experiments.ExperimentConfig dependency, MessengerDependencies.MessengerDependenciesBuilder messengerConfiguration, MessengerEnvironment messengerConfigurationFromProvides) {
        VeltevanController messengerComponent = VeltevanController.VeltevanControllerModule.INSTANCE.provideController(dependency, messengerConfiguration, messengerConfigurationFromProvides);

        return Preconditions.checkNotNullFromProvides(messengerComponent);
    }
}
