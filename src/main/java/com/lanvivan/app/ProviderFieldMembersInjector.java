/*
 * Holds the static setter that dependency injection uses to store a BooksListViewModel.Factory2 in
 * a TitleListFragment's viewModelFactory field.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.books3.BooksListViewModel;

public abstract class ProviderFieldMembersInjector 
    implements MembersInjector<TitleListFragment> {
  public static void injectViewModelFactory(TitleListFragment instance, BooksListViewModel.Factory2 factory) {
    instance.viewModelFactory = factory;
  }
}
