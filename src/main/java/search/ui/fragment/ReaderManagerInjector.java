/*
 * Members injector helper that writes the given SearchGraph straight into a
 * SearchContainerFragment's package-visible searchGraph field.
 */
package search.ui.fragment;

import dagger.MembersInjector;

import screen.routing.SearchGraph;

public abstract class ReaderManagerInjector implements MembersInjector {

    public static void injectReaderManager(
            SearchContainerFragment instance,
            SearchGraph searchGraph) {
        instance.searchGraph = searchGraph;
    }
}
