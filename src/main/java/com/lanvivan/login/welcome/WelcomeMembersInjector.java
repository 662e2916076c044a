/*
 * Static setters that assign four dependencies directly to WelcomeActivity's fields. Each method
 * stores the reference it is given unchanged, so those fields must be visible in this package.
 */
package com.lanvivan.login.welcome;

import com.lanvivan.analytics.evgen.EvgenAnalytics;
import com.lanvivan.core.account.passport.PassportAuthManager;

import dagger.MembersInjector;

import destinations.Destinations;

import app.analytics11.AnalyticsEventReporter;

public abstract class WelcomeMembersInjector implements MembersInjector {

    /**
     * Injects members into {@link WelcomeActivity#analytics}.
     */
    public static void injectAnalytics(WelcomeActivity instance, EvgenAnalytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Injects members into {@link WelcomeActivity#destinations}.
     */
    public static void injectCoordinator(WelcomeActivity instance, Destinations coordinator) {
        // The coordinator argument is stored in the destinations field.
        instance.destinations = coordinator;
    }

    /**
     * Injects members into {@link WelcomeActivity#metrics}.
     */
    public static void injectResultRegistry(WelcomeActivity instance, AnalyticsEventReporter resultRegistry) {
        // The AnalyticsEventReporter, passed as resultRegistry, is stored in the metrics field.
        instance.metrics = resultRegistry;
    }

    /**
     * Injects members into {@link WelcomeActivity#passportUiWrapper}.
     */
    public static void injectPassportSession(WelcomeActivity instance,
                                                 PassportAuthManager passportSession) {
        // The PassportAuthManager, passed as passportSession, is stored in passportUiWrapper.
        instance.passportUiWrapper = passportSession;
    }
}
