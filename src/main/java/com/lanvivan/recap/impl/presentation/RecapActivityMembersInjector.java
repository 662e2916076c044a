/*
 * Static setters that write injected dependencies straight into RecapActivity's fields;
 * injectFlags stores the StateHandler in miniPanelSharedController.
 */
package com.lanvivan.recap.impl.presentation;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import app.contract.StateHandler;

import dagger.MembersInjector;

public abstract class RecapActivityMembersInjector implements MembersInjector {
  public static void injectAnalytics(RecapActivity instance, EvgenAnalytics analytics) {
    instance.evgenAnalytics = analytics;
  }

  public static void injectFlags(RecapActivity instance, StateHandler miniPanelSharedController)
      {
    instance.miniPanelSharedController = miniPanelSharedController;
  }
}
