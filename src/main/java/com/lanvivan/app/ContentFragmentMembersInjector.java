/*
 * Static setter that stores the given view-model Provider in the fragment's
 * notificationsListViewModelProvider field as passed, without calling get.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class ContentFragmentMembersInjector implements MembersInjector {
    public static void injectProvider(NotificationsListFragment contentFragment, Provider provider) {
        contentFragment.notificationsListViewModelProvider = provider;
    }
}
