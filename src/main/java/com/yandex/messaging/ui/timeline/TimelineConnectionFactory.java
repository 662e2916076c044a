/*
 * Dagger factory that builds a TimelineScrollFramerateReporter from an Activity, an
 * AppMetricaReporter, a NamedService and ConnectionTimings. Each get() queries all four providers
 * and constructs a new reporter, so two calls yield two independent reporters.
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import app.alice.sdk.NamedService;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineConnectionFactory implements Factory {
    private final Provider activityProvider;
    /**
     * Supplies the AppMetricaReporter, which is the second constructor argument.
     */
    private final Provider accountProvider;
    /**
     * Supplies the NamedService, which is the third constructor argument.
     */
    private final Provider stateProvider;
    /**
     * Supplies the ConnectionTimings, which is the last constructor argument.
     */
    private final Provider connectionProvider;

    private TimelineConnectionFactory(Provider activityProvider, Provider accountProvider, Provider stateProvider, Provider connectionProvider) {
        this.activityProvider = activityProvider;
        this.accountProvider = accountProvider;
        this.stateProvider = stateProvider;
        this.connectionProvider = connectionProvider;
    }

    public static TimelineConnectionFactory create(Provider activityProvider, Provider accountProvider, Provider stateProvider, Provider connectionProvider) {
        return new TimelineConnectionFactory(activityProvider, accountProvider, stateProvider, connectionProvider);
    }

    public static TimelineScrollFramerateReporter newInstance(Activity activity, AppMetricaReporter appMetricaReporter, NamedService namedService, ConnectionTimings connectionTimings) {
        return new TimelineScrollFramerateReporter(activity, appMetricaReporter, namedService, connectionTimings);
    }

    @Override
    public TimelineScrollFramerateReporter get() {
        // Arguments are evaluated left to right, so the providers are called in
        // constructor-parameter order. Because every provider is raw, a wrongly bound one only
        // fails here, as a ClassCastException.
        return newInstance((Activity) this.activityProvider.get(), (AppMetricaReporter) this.accountProvider.get(), (NamedService) this.stateProvider.get(), (ConnectionTimings) this.connectionProvider.get());
    }
}
