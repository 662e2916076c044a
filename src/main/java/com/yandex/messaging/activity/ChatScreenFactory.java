/*
 * Creates the LoginLauncher from the current Activity and the AppMetricaReporter via
 * ActionError.Companion.provideLoginLauncher.
 */
package com.yandex.messaging.activity;

import android.app.Activity;

import app.auth2.LoginLauncher;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<LoginLauncher> {
    private final Provider<Activity> activityProvider;
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;

    /**
     * provider is the Activity source and provider2 is the reporter source; the create method
     * names them explicitly.
     */
    private ChatScreenFactory(Provider<Activity> provider, Provider<AppMetricaReporter> provider2) {
        this.activityProvider = provider;
        this.appMetricaReporterProvider = provider2;
    }

    public static ChatScreenFactory create(Provider<Activity> activityProvider, Provider<AppMetricaReporter> appMetricaReporterProvider) {
        return new ChatScreenFactory(activityProvider, appMetricaReporterProvider);
    }

    /**
     * The Activity comes first and the reporter second, matching provideLoginLauncher. A null
     * launcher is rejected with a NullPointerException by checkNotNullFromProvides.
     */
    public static LoginLauncher newInstance(Activity activity, AppMetricaReporter appMetricaReporter) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideLoginLauncher(activity, appMetricaReporter));
    }

    @Override
    public LoginLauncher get() {
        // No instance is kept. Each call pulls both dependencies and returns whatever
        // provideLoginLauncher yields for them.
        return newInstance((Activity) this.activityProvider.get(), (AppMetricaReporter) this.appMetricaReporterProvider.get());
    }
}
