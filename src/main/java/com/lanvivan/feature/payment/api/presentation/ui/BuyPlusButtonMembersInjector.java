/*
 * Static helpers that write injected values straight into BuyPlusButton's analytics and
 * belveRenUIProvider fields, so those fields must stay visible to this package.
 */
package com.lanvivan.feature.payment.api.presentation.ui;

import app.pay.ui.BelveRenUIProvider;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

public abstract class BuyPlusButtonMembersInjector implements MembersInjector<BuyPlusButton> {
  public static void injectAnalytics(BuyPlusButton instance, EvgenAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectHelper(BuyPlusButton instance, BelveRenUIProvider helper) {
    instance.belveRenUIProvider = helper;
  }
}
