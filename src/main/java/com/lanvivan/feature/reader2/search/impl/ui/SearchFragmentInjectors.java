/*
 * Provides static helpers that assign an injected component factory and a view-model factory
 * directly to SearchFragment fields, which must not be private for these assignments to compile.
 */
package com.lanvivan.feature.reader2.search.impl.ui;

import dagger.MembersInjector;

public abstract class SearchFragmentInjectors implements MembersInjector {

  public static void injectFactory(SearchFragment instance, SearchFragmentComponent.Factory2 factory) {
    instance.depsProviderFactory = factory;
  }

  public static void injectViewModelFactory(SearchFragment instance,
      SearchViewModel.SearchViewModelFactory viewModelFactory) {
    instance.searchViewModelFactory = viewModelFactory;
  }
}
