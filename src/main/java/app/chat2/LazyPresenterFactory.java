/*
 * Dagger factory for StarInputPresenter. The first dependency comes from an untyped provider and
 * is handed over as a dagger Lazy, so the presenter can resolve it later. The reporter, settings
 * controller and dispatchers are resolved at once. Each get() builds a new presenter and a new
 * Lazy wrapper.
 */
package app.chat2;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.AppMetricaReporter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyPresenterFactory implements Factory<StarInputPresenter> {
    /**
     * Raw Provider, so nothing here checks what type the Lazy will yield.
     */
    private final Provider chatControllerProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<SendingMessagesSettingsController> localSnapshotHelperProvider;
    private final Provider<AppMetricaReporter> metricaReporterProvider;

    public static LazyPresenterFactory create(Provider provider, Provider<AppMetricaReporter> provider2, Provider<SendingMessagesSettingsController> provider3, Provider<CoroutineDispatchers> provider4) {
        return new LazyPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static StarInputPresenter newInstance(Lazy chatController, AppMetricaReporter metricaReporter, SendingMessagesSettingsController localSnapshotHelper, CoroutineDispatchers coroutineDispatchers) {
        return new StarInputPresenter(chatController, metricaReporter, localSnapshotHelper, coroutineDispatchers);
    }

    private LazyPresenterFactory(Provider provider, Provider<AppMetricaReporter> provider2, Provider<SendingMessagesSettingsController> provider3, Provider<CoroutineDispatchers> provider4) {
        this.chatControllerProvider = provider;
        this.metricaReporterProvider = provider2;
        this.localSnapshotHelperProvider = provider3;
        this.coroutineDispatchersProvider = provider4;
    }

    @Override
    public StarInputPresenter get() {
        // DoubleCheck.lazy keeps the first value it obtains, so repeated gets on this Lazy return
        // that one instance.
        return newInstance(DoubleCheck.lazy(this.chatControllerProvider), this.metricaReporterProvider.get(), this.localSnapshotHelperProvider.get(), this.coroutineDispatchersProvider.get());
    }
}
