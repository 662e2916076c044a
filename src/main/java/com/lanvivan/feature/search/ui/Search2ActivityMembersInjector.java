/*
 * Static setter that stores the injected SearchGraph in Search2Activity's searchGraph field.
 */
package com.lanvivan.feature.search.ui;

import dagger.MembersInjector;

import screen.routing.SearchGraph;

public abstract class Search2ActivityMembersInjector implements MembersInjector<Search2Activity> {
    public Search2ActivityMembersInjector() {
    }

    /**
     * Writes the field directly, so it must run before the activity reads searchGraph.
     */
    public static void injectFactory(Search2Activity instance, SearchGraph factory) {
        instance.searchGraph = factory;
    }
}
