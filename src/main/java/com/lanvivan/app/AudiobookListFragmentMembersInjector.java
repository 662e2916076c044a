/*
 * Static setter that stores the view-model factory in AudiobookListFragment during member
 * injection.
 */
package com.lanvivan.app;

import audiobook.list.AudiobooksListViewModel;

import dagger.MembersInjector;

public abstract class AudiobookListFragmentMembersInjector implements MembersInjector {
	public static void injectViewModelFactory(AudiobookListFragment instance,
			AudiobooksListViewModel.Factory2 viewModelFactory) {
		// This writes the field directly, so viewModelFactory cannot be private in
		// AudiobookListFragment.
		instance.viewModelFactory = viewModelFactory;
	}
}
