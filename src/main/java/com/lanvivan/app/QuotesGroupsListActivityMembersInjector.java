/*
 * Holds static setters that dependency injection uses to assign a QuotesGroupsListActivity its
 * screen destinations and its share dialog launcher. Each setter writes directly to the field, so
 * those fields must be visible within this package.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.analytics.events.AppScreenRouter;

import app.sharing.ShareDialogLauncher;

public abstract class QuotesGroupsListActivityMembersInjector 
    implements MembersInjector<QuotesGroupsListActivity> {
  public static void injectDestinations(QuotesGroupsListActivity instance, AppScreenRouter destinations) {
    instance.destinations = destinations;
  }

  public static void injectShareManager(QuotesGroupsListActivity instance, ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
