/*
 * Dagger factory for SyriRaFeatures. get() resolves the backend config bridge and experiment
 * config right away, but wraps the DefaultFlagExperiment provider with DoubleCheck.lazy. That Lazy
 * invokes the provider at most once and then reuses the value, so the toggle is looked up only if
 * and when SyriRaFeatures asks for it.
 */
package app.messaging.core;

import app.config.parsing.DefaultFlagExperiment;
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

/**
 * Builds SyriRaFeatures; the Boolean toggle is passed as a Lazy rather than read at
 * construction.
 */
public final class BackendConfigPresenterFactory implements Factory<SyriRaFeatures> {
    private final Provider<BackendConfigBridge> backendConfigBridgeProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    /**
     * Never called directly by this class; it is only wrapped into the Lazy handed to
     * SyriRaFeatures.
     */
    private final Provider<DefaultFlagExperiment> lazyToggleProvider;

    private BackendConfigPresenterFactory(Provider<BackendConfigBridge> backendConfigBridgeProvider,
                                          Provider<ExperimentConfig> experimentConfigProvider,
                                          Provider<DefaultFlagExperiment> lazyToggleProvider) {
        this.backendConfigBridgeProvider = backendConfigBridgeProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.lazyToggleProvider = lazyToggleProvider;
    }

    public static BackendConfigPresenterFactory create(Provider<BackendConfigBridge> backendConfigBridgeProvider,
                                                       Provider<ExperimentConfig> experimentConfigProvider,
                                                       Provider<DefaultFlagExperiment> lazyToggleProvider) {
        return new BackendConfigPresenterFactory(backendConfigBridgeProvider, experimentConfigProvider,
                lazyToggleProvider);
    }

    /**
     * For callers that already hold resolved values. The Lazy passes through unchanged, so when
     * the toggle is first evaluated is decided by the Lazy the caller supplies.
     */
    public static SyriRaFeatures newInstance(BackendConfigBridge backendConfigBridge,
                                                      ExperimentConfig experimentConfig,
                                                      Lazy<DefaultFlagExperiment> lazyToggle) {
        return new SyriRaFeatures(backendConfigBridge, experimentConfig, lazyToggle);
    }

    @Override
    public SyriRaFeatures get() {
        // The first two providers are called here, in argument order. The third is not called;
        // DoubleCheck.lazy wraps it so the call is deferred until the Lazy is first read.
        return newInstance(backendConfigBridgeProvider.get(), experimentConfigProvider.get(),
                DoubleCheck.lazy(lazyToggleProvider));
    }

}
