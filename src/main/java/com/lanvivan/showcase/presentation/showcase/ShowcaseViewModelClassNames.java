package com.lanvivan.showcase.presentation.showcase;

public final class ShowcaseViewModelClassNames {
    /**
     * This string does not follow a rename or move of ShowcaseViewModel and must be edited along with it.
     */
    public static String showcaseViewModelClassName = "com.lanvivan.showcase.presentation.showcase.ShowcaseViewModel";
}
