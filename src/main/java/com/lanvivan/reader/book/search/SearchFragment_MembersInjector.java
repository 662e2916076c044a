/*
 * Assigns the view-model factory directly to SearchDialogFragment's viewModelFactory field, so
 * that field cannot be private.
 */
package com.lanvivan.reader.book.search;

import dagger.MembersInjector;

public abstract class SearchFragment_MembersInjector implements MembersInjector<SearchDialogFragment> {
  public static void injectViewModelFactory(SearchDialogFragment instance, SearchViewModel.SearchViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
