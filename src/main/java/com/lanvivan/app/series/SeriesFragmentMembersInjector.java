/*
 * Static setters that fill a SeriesFragment's author, book and series graphs, its SeriesViewModel
 * factory and its share dialog launcher, each storing its argument as given with no null check.
 */
package com.lanvivan.app.series;

import com.lanvivan.app.viewmodels.series.SeriesViewModel;

import dagger.MembersInjector;

import graph.AuthorGraph;
import graph.IBookGraph;
import graph.SeriesGraph;

import app.sharing.ShareDialogLauncher;

/**
 * Each method writes one field directly, so the target fields must be visible from this package.
 */
public abstract class SeriesFragmentMembersInjector implements MembersInjector<SeriesFragment> {
  public static void injectRouter(SeriesFragment instance, AuthorGraph authorGraph) {
    instance.authorGraph = authorGraph;
  }

  public static void injectAnalytics(SeriesFragment instance, IBookGraph iBookGraph) {
    instance.iBookGraph = iBookGraph;
  }

  public static void injectTracker(SeriesFragment instance, SeriesGraph seriesGraph) {
    instance.seriesGraph = seriesGraph;
  }

  public static void injectViewModelFactory(SeriesFragment instance,
      SeriesViewModel.Factory seriesViewModelFactory) {
    instance.seriesViewModelFactory = seriesViewModelFactory;
  }

  public static void injectImageLoader(SeriesFragment instance, ShareDialogLauncher shareManager) {
    instance.shareManager = shareManager;
  }
}
