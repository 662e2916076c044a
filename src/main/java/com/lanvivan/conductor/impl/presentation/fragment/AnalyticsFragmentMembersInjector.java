/*
 * Static setter that stores the supplied EvgenAnalytics in the fragment's analytics field,
 * replacing any previous value.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

public abstract class AnalyticsFragmentMembersInjector implements MembersInjector<ConductorFragment> {
  public static void injectAnalytics(ConductorFragment instance, EvgenAnalytics analytics) {
    instance.analytics = analytics;
  }
}
