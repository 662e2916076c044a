package com.lanvivan.feature.search.ui;

/**
 * Fully qualified name of Search2ViewModel.
 */
public final class Search2ViewModelClassNames {
    /**
     * Must stay equal to the real fully qualified class name, or lookups by name fail.
     */
    public static String className = "com.lanvivan.feature.search.ui.Search2ViewModel";
}
