/*
 * Writes the given view model factory straight into a BookUsersFragment's viewModelFactory field,
 * with no null check.
 */
package com.lanvivan.app.users;

import com.lanvivan.app.viewmodels.user.UserListViewModel;

import dagger.MembersInjector;

public abstract class UserFragmentMembersInjector implements MembersInjector<BookUsersFragment> {
  public static void injectViewModelFactory(BookUsersFragment instance,
      UserListViewModel.UserViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
