/*
 * Static provide builds a new AnalyticsStore from a Context and reporter; the abstract class
 * leaves Factory's get unimplemented.
 */
package com.yandex.messaging.analytics;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;

public abstract class ContextAnalyticsFactory implements Factory {
    public static AnalyticsStore provide(Context context, AppMetricaReporter appMetricaReporter) {
        return new AnalyticsStore(context, appMetricaReporter);
    }
}
