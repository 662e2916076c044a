/*
 * Holds the static setter through which dependency injection assigns a BookshelfGraph to the
 * bookshelfGraph field of a BookshelfActivity2.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import graph.BookshelfGraph;

public abstract class WrappedActivityMembersInjector 
    implements MembersInjector<BookshelfActivity2> {
  public static void injectBookshelfGraph(BookshelfActivity2 instance, BookshelfGraph bookshelfGraph) {
    instance.bookshelfGraph = bookshelfGraph;
  }
}
