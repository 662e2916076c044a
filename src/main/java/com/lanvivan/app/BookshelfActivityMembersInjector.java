/*
 * Holds the static setter through which dependency injection assigns a BookshelfGraph to the
 * bookshelfGraph field of a BookshelfActivity.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import graph.BookshelfGraph;

public abstract class BookshelfActivityMembersInjector 
    implements MembersInjector<BookshelfActivity> {
  public static void injectBookshelfGraph(BookshelfActivity instance, BookshelfGraph bookshelfGraph) {
    instance.bookshelfGraph = bookshelfGraph;
  }
}
