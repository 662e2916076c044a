/*
 * One static setter that stores the given SeriesGraph in a SeriesListActivity's seriesGraph field,
 * unchanged.
 */
package com.lanvivan.app.series;

import dagger.MembersInjector;

import graph.SeriesGraph;

public abstract class SeriesListActivityMembersInjector implements MembersInjector<SeriesListActivity> {
  public static void injectTracker(SeriesListActivity instance, SeriesGraph seriesGraph) {
    instance.seriesGraph = seriesGraph;
  }
}
