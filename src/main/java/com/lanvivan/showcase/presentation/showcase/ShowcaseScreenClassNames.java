/*
 * Holds ShowcaseViewModel's fully qualified name as a plain, mutable string.
 */
package com.lanvivan.showcase.presentation.showcase;

public final class ShowcaseScreenClassNames {
    public static String showcaseScreenClassName = "com.lanvivan.showcase.presentation.showcase.ShowcaseViewModel";
}
