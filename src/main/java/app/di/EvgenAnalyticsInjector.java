/*
 * Dagger members-injection helper that sets the analytics field on an AnalyticsActivity.
 */
package app.di;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

public abstract class EvgenAnalyticsInjector implements MembersInjector {
    public static void injectEvgenAnalytics(AnalyticsActivity analyticsActivity, EvgenAnalytics evgenAnalytics) {
        // The field is assigned directly, so it must stay visible to this package.
        analyticsActivity.analytics = evgenAnalytics;
    }
}
