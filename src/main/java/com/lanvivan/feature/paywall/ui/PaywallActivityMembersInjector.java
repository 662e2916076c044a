/*
 * Static helpers that each write one dependency straight into a field of PlusPaywallActivity, so
 * those fields must be visible from this package.
 */
package com.lanvivan.feature.paywall.ui;

import app.pay.ui.BelveRenUIProvider;

import destinations.Destinations;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

public abstract class PaywallActivityMembersInjector implements MembersInjector<PlusPaywallActivity> {

  /**
   * Each call overwrites the field, so a later call replaces any value stored earlier.
   */
  public static void injectAnalytics(PlusPaywallActivity activity, EvgenAnalytics analytics) {
    activity.analytics = analytics;
  }

  public static void injectAppConfig(PlusPaywallActivity activity, Destinations destinations) {
    activity.destinations = destinations;
  }

  public static void injectUserSession(PlusPaywallActivity activity, BelveRenUIProvider belveRenUIProvider) {
    // injectUserSession stores the BelveRenUIProvider.
    activity.belveRenUIProvider = belveRenUIProvider;
  }
}
