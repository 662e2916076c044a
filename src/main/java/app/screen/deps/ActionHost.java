/*
 * Bundles a screen's router, data source, resources, lifecycle and analytics tracker, all fixed at
 * construction. Of these, only the router has a public getter.
 */
package app.screen.deps;

import screendata.ScreenDataSource;

import navigation.Router;

import screenanalytics.AnalyticsTracker;

import screenresources.ResourceProvider;

import androidx.lifecycle.Lifecycle;

public final class ActionHost {
    private final Lifecycle lifecycle;
    private final AnalyticsTracker analytics;
    private final Router router;
    private final ResourceProvider resources;
    private final ScreenDataSource dataSource;

    /**
     * The arguments come in a different order from the fields: router, data source, resources,
     * lifecycle, analytics.
     */
    public ActionHost(Router router, ScreenDataSource dataSource, ResourceProvider resources, Lifecycle lifecycle, AnalyticsTracker analytics) {
        this.router = router;
        this.dataSource = dataSource;
        this.resources = resources;
        this.lifecycle = lifecycle;
        this.analytics = analytics;
    }

    public final Router getRouter() {
        return this.router;
    }
}
