package com.lanvivan.feature.search.ui;

/**
 * Fully qualified name of Search2ViewModel.
 */
public final class Search2ViewModelClassNamesCopy {
    /**
     * Duplicates the other class-name holder; both strings must change together.
     */
    public static String className = "com.lanvivan.feature.search.ui.Search2ViewModel";
}
