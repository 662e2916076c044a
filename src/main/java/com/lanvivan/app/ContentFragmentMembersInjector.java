package com.lanvivan.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class ContentFragmentMembersInjector implements MembersInjector {
    /**
     * Stores the provider itself, not a value obtained from it.
     */
    public static void injectProvider(ContentFragment contentFragment, Provider provider) {
        contentFragment.provider = provider;
    }
}
