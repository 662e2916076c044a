/*
 * Static setter that stores the EvgenAnalytics instance in a BaseFragmentActivity's analytics
 * field during member injection.
 */
package com.lanvivan.architecture.activity;

import com.lanvivan.analytics.evgen.EvgenAnalytics;

import dagger.MembersInjector;

public abstract class AnalyticsMembersInjector implements MembersInjector<BaseFragmentActivity> {
  public static void injectAnalytics(BaseFragmentActivity instance, EvgenAnalytics analytics) {
    instance.analytics = analytics;
  }
}
