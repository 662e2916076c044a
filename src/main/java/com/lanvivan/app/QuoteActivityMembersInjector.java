/*
 * Holds static setters through which dependency injection gives a QuoteActivity its screen
 * destinations and its share dialog launcher. Each setter writes the value straight into the
 * activity's field.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.analytics.events.AppScreenRouter;

import app.sharing.ShareDialogLauncher;

public abstract class QuoteActivityMembersInjector 
    implements MembersInjector<QuoteActivity> {
  public static void injectDestinations(QuoteActivity instance, AppScreenRouter destinations) {
    instance.destinations = destinations;
  }

  public static void injectShareManager(QuoteActivity instance, ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
