/*
 * Static setters that assign the fragment's bookshelfGraph and viewModelFactory fields directly;
 * each stores its argument as given, with no null check.
 */
package com.lanvivan.app.bookshelf.list;

import dagger.MembersInjector;

import graph.BookshelfGraph;

public abstract class ListFragmentMembersInjector implements MembersInjector<BookshelfListFragment> {
   public static void injectBookshelfGraph(BookshelfListFragment fragment, BookshelfGraph bookshelfGraph) {
      fragment.bookshelfGraph = bookshelfGraph;
   }

   public static void injectHelper(BookshelfListFragment fragment, BookshelfListViewModel.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
