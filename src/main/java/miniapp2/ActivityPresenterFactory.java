/*
 * Builds a ComicIdMapper from an Activity, an AdminsSearchManager.IndentRulesValue,
 * CoroutineDispatchers and an AppMetricaReporter. create keeps four providers, and get() resolves
 * each in order and calls newInstance, which invokes the constructor, so every get() yields a new
 * mapper.
 */
package miniapp2;

import app.factories.CoroutineDispatchers;

import miniapp.AdminsSearchManager;

import android.app.Activity;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory<ComicIdMapper> {
    private final Provider activityProvider;
    private final Provider listenerProvider;
    private final Provider loaderProvider;
    private final Provider hostProvider;

    /**
     * listenerProvider must yield the IndentRulesValue, loaderProvider the dispatchers and
     * hostProvider the AppMetricaReporter.
     */
    private ActivityPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.activityProvider = provider;
        this.listenerProvider = provider2;
        this.loaderProvider = provider3;
        this.hostProvider = provider4;
    }

    public static ActivityPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ActivityPresenterFactory(provider, provider2, provider3, provider4);
    }

    /**
     * A caller that already holds all four values can build the mapper here without providers.
     */
    public static ComicIdMapper newInstance(Activity activity, AdminsSearchManager.IndentRulesValue indentRulesValue, CoroutineDispatchers coroutineDispatchers, AppMetricaReporter appMetricaReporter) {
        return new ComicIdMapper(activity, indentRulesValue, coroutineDispatchers, appMetricaReporter);
    }

    @Override // javax.inject.Provider
    public ComicIdMapper get() {
        // The casts are unchecked, so a mistyped provider throws ClassCastException here.
        return newInstance((Activity) this.activityProvider.get(), (AdminsSearchManager.IndentRulesValue) this.listenerProvider.get(), (CoroutineDispatchers) this.loaderProvider.get(), (AppMetricaReporter) this.hostProvider.get());
    }
}
