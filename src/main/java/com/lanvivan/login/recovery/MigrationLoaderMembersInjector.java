/*
 * Static setters that store dependencies straight into MigrationLoaderActivity's fields, so those
 * fields must be visible in this package. Each method only assigns the reference it receives and
 * does no checking.
 */
package com.lanvivan.login.recovery;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

import destinations.Destinations;

import javax.inject.Provider;

public abstract class MigrationLoaderMembersInjector implements MembersInjector {

    /**
     * Injects members into {@link MigrationLoaderActivity#analytics}.
     */
    public static void injectAnalytics(MigrationLoaderActivity instance, EvgenAnalytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Injects members into {@link MigrationLoaderActivity#destinations}.
     */
    public static void injectCoordinator(MigrationLoaderActivity instance, Destinations coordinator) {
        // The parameter named coordinator is stored in the destinations field.
        instance.destinations = coordinator;
    }

    /**
     * Injects members into {@link MigrationLoaderActivity#migrationLoaderViewModelProvider}.
     */
    public static void injectProvider(MigrationLoaderActivity instance,
                                          Provider provider) {
        // The Provider itself is stored, so no view model is created here.
        instance.migrationLoaderViewModelProvider = provider;
    }
}
