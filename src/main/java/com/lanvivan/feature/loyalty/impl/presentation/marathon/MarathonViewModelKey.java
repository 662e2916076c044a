/*
 * Holds MarathonViewModel's fully qualified class name in a mutable, non-final static string.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon;

public final class MarathonViewModelKey {

    public static String marathonViewModelName = "com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonViewModel";

}
