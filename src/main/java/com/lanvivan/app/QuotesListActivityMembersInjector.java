/*
 * Static setters that store an AppScreenRouter in QuotesListActivity's destinations field and a
 * ShareDialogLauncher in its shareManager field, each exactly as passed.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.analytics.events.AppScreenRouter;

import app.sharing.ShareDialogLauncher;

public abstract class QuotesListActivityMembersInjector implements MembersInjector {
    /**
     * The router is stored in a field named destinations, not one named after its type.
     */
    public static void injectDestinations(QuotesListActivity quotesListActivity, AppScreenRouter appScreenRouter) {
        quotesListActivity.destinations = appScreenRouter;
    }

    public static void injectShareManager(QuotesListActivity quotesListActivity, ShareDialogLauncher shareDialogLauncher) {
        quotesListActivity.shareManager = shareDialogLauncher;
    }
}
