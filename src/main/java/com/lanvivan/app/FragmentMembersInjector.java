/*
 * Static setter that stores the given ComicbookListViewModelFactory in a ComicbookListFragment's
 * viewModelFactory field by plain assignment, with no null check.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.comicbook.ComicbookListViewModel;

public abstract class FragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(ComicbookListFragment instance,
      ComicbookListViewModel.ComicbookListViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
