/*
 * Static setters for BaseLikesFragment: one stores its SeriesGraph, the other its
 * SeriesListViewModel factory, each assigning the argument as given with no null check.
 */
package com.lanvivan.app.series;

import com.lanvivan.app.viewmodels.series.SeriesListViewModel;

import dagger.MembersInjector;

import graph.SeriesGraph;

public abstract class SeriesOverviewFragmentMembersInjector implements MembersInjector<BaseLikesFragment> {
  public static void injectTracker(BaseLikesFragment instance, SeriesGraph seriesGraph) {
    instance.seriesGraph = seriesGraph;
  }

  public static void injectViewModelFactory(BaseLikesFragment instance,
      SeriesListViewModel.SeriesListFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
