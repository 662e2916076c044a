package com.lanvivan.showcase.presentation.root;

public final class RootViewModelClassNames {
    /**
     * This is a plain string, not a class reference, so it does not follow a rename or move of RootShowcaseViewModel.
     */
    public static String rootViewModelClassName = "com.lanvivan.showcase.presentation.root.RootShowcaseViewModel";
}
