/*
 * Static setters for ConductorContainerFragment: injectAnalytics stores EvgenAnalytics in
 * analyticsHelper, and injectScreenTracker stores the LansaLixNavigator in conductorGraph. Each
 * overwrites its field with no null check.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

import app.lansalix.LansaLixNavigator;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

public abstract class LansaLixFragmentMembersInjector implements MembersInjector<ConductorContainerFragment> {
  public static void injectAnalytics(ConductorContainerFragment instance, EvgenAnalytics analytics) {
    instance.analyticsHelper = analytics;
  }

  public static void injectScreenTracker(ConductorContainerFragment instance,
      LansaLixNavigator conductorGraph) {
    instance.conductorGraph = conductorGraph;
  }
}
