/*
 * Creates a ChannelDiscoveryTracker around an AppMetricaReporter. get reads the reporter provider
 * and builds a new tracker per call, while newInstance accepts a reporter directly.
 */
package discovery;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<ChannelDiscoveryTracker> {
    private final Provider<AppMetricaReporter> componentProvider;

    private PresenterFactory(Provider<AppMetricaReporter> componentProvider) {
        this.componentProvider = componentProvider;
    }

    public static PresenterFactory create(Provider<AppMetricaReporter> componentProvider) {
        return new PresenterFactory(componentProvider);
    }

    public static ChannelDiscoveryTracker newInstance(AppMetricaReporter appMetricaReporter) {
        return new ChannelDiscoveryTracker(appMetricaReporter);
    }

    @Override
    public ChannelDiscoveryTracker get() {
        // The reporter is requested at each get call rather than at factory creation.
        return newInstance(componentProvider.get());
    }
}
