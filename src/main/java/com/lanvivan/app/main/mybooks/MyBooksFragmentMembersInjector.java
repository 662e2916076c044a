package com.lanvivan.app.main.mybooks;

import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker;

import dagger.MembersInjector;

import graph.BookGraph;

/**
 * Static setters that write straight into fields of MyBooksFragment; they assign whatever is
 * passed, null included.
 */
public abstract class MyBooksFragmentMembersInjector implements MembersInjector<MyBooksFragment> {
  /**
   * Stores the BookGraph into the myBookGraph field.
   */
  public static void injectCoreDependency(MyBooksFragment instance, BookGraph myBookGraph) {
    instance.myBookGraph = myBookGraph;
  }

  /**
   * Stores the availability checker into the graphqlAvailabilityFlag field.
   */
  public static void injectFeatureFlags(MyBooksFragment instance,
      GraphqlAvailabilityChecker graphqlAvailabilityFlag) {
    instance.graphqlAvailabilityFlag = graphqlAvailabilityFlag;
  }
}
