package com.lanvivan.showcase.presentation.root;

public final class RootScreenClassNames {
    /**
     * This is a string, not a class literal, so renaming or moving RootShowcaseViewModel leaves it stale.
     */
    public static String rootScreenClassName = "com.lanvivan.showcase.presentation.root.RootShowcaseViewModel";
}
