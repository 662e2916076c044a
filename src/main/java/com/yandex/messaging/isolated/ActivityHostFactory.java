/*
 * Dagger factory that supplies a LoginLauncher: each get() pulls an Activity and an
 * AppMetricaReporter from its two providers and passes them to IsolatedModule.provideFileHandler.
 */
package com.yandex.messaging.isolated;

import android.app.Activity;

import app.auth2.LoginLauncher;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityHostFactory implements Factory<LoginLauncher> {
    private final Provider<Activity> activityProvider;
    private final Provider<AppMetricaReporter> configProvider;

    private ActivityHostFactory(Provider<Activity> activityProvider, Provider<AppMetricaReporter> configProvider) {
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
    }

    public static ActivityHostFactory create(Provider<Activity> provider, Provider<AppMetricaReporter> provider2) {
        return new ActivityHostFactory(provider, provider2);
    }

    /**
     * Static entry point that works without a factory instance; checkNotNullFromProvides throws if
     * the module method returns null, so a null LoginLauncher is never returned.
     */
    public static LoginLauncher provideActivityHost(Activity activity, AppMetricaReporter config) {
        return Preconditions.checkNotNullFromProvides(IsolatedModule.INSTANCE.provideFileHandler(activity, config));
    }

    @Override
    public LoginLauncher get() {
        // Nothing is cached here: every call asks both providers again and invokes the module
        // method again.
        return provideActivityHost(this.activityProvider.get(), this.configProvider.get());
    }
}
