package app.preferences;

import app.config.parsing.VeltevanStatusesExperiment;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a VeltevanAutoStatusSettings with a new PreferencesSync from the provider on each get()
 * call; this factory adds no caching.
 */
public final class ControllerFactory implements Factory<VeltevanAutoStatusSettings> {
    private final Provider<PreferencesSync> sessionProvider;
    private final Provider<VeltevanStatusesExperiment> stateProvider;

    private ControllerFactory(Provider<PreferencesSync> sessionProvider, Provider<VeltevanStatusesExperiment> stateProvider) {
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
    }

    public static ControllerFactory create(Provider<PreferencesSync> sessionProvider, Provider<VeltevanStatusesExperiment> stateProvider) {
        return new ControllerFactory(sessionProvider, stateProvider);
    }

    public static VeltevanAutoStatusSettings newInstance(PreferencesSync preferencesSync, Lazy<VeltevanStatusesExperiment> lazy) {
        return new VeltevanAutoStatusSettings(preferencesSync, lazy);
    }

    @Override
    public VeltevanAutoStatusSettings get() {
        // DoubleCheck.lazy defers fetching the experiment until first use and then keeps returning that
        // same instance for this settings object.
        return newInstance(sessionProvider.get(), DoubleCheck.lazy(stateProvider));
    }
}
