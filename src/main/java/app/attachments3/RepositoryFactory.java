/*
 * Dagger factory that builds a FileSupportChecker from a PluginController and a
 * BackendConfigBridge, each taken from its own provider.
 */
package app.attachments3;

import app.di.module.PluginController;

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory {
    private final Provider configProvider;
    private final Provider repositoryProvider;

    /**
     * Takes the repository provider first and the config provider second; create passes both
     * through in that order.
     */
    private RepositoryFactory(Provider repositoryProvider, Provider configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    public static RepositoryFactory create(Provider repositoryProvider, Provider configProvider) {
        return new RepositoryFactory(repositoryProvider, configProvider);
    }

    public static FileSupportChecker newInstance(PluginController repository, BackendConfigBridge config) {
        return new FileSupportChecker(repository, config);
    }

    @Override
    public FileSupportChecker get() {
        // Builds a new checker on every call; a cast throws ClassCastException if a provider
        // yields another type.
        return newInstance((PluginController) this.repositoryProvider.get(), (BackendConfigBridge) this.configProvider.get());
    }
}
