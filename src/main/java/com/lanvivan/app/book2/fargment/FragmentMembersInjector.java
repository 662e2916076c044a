/*
 * Static setters that each store one component-supplied dependency in its matching BookFragment
 * field: graphs for authors, bookshelves, books and series, two routers, a share launcher, a clock
 * and a GraphQL availability checker. Each setter only assigns the value and does no null check.
 */
package com.lanvivan.app.book2.fargment;

import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

import app.analytics.events.AppScreenRouter;

import app.sharing.ShareDialogLauncher;

import app.sync.Clock;

public abstract class FragmentMembersInjector implements MembersInjector<BookFragment> {
  public static void injectFirstDependency(BookFragment instance, graph.AuthorGraph dependency) {
    instance.authorGraph = dependency;
  }

  public static void injectSecondDependency(BookFragment instance, graph.BookshelfGraph dependency) {
    instance.bookshelfGraph = dependency;
  }

  /**
   * The AppScreenRouter goes into destinations, separate from the cicerone Router that
   * injectFifthDependency stores in mainRouter.
   */
  public static void injectThirdDependency(BookFragment instance, AppScreenRouter dependency) {
    instance.destinations = dependency;
  }

  public static void injectFeatureFlags(BookFragment instance, GraphqlAvailabilityChecker dependency) {
    instance.graphqlAvailabilityFlag = dependency;
  }

  public static void injectFourthDependency(BookFragment instance, graph.IBookGraph dependency) {
    instance.iBookGraph = dependency;
  }

  public static void injectFifthDependency(BookFragment instance, Router dependency) {
    instance.mainRouter = dependency;
  }

  public static void injectSixthDependency(BookFragment instance, graph.SeriesGraph dependency) {
    instance.seriesGraph = dependency;
  }

  public static void injectSeventhDependency(BookFragment instance, ShareDialogLauncher dependency) {
    instance.shareManager = dependency;
  }

  /**
   * Sets timeProvider from the supplied Clock, whatever the method name suggests.
   */
  public static void injectBaseActivity(BookFragment instance, Clock dependency) {
    instance.timeProvider = dependency;
  }
}
