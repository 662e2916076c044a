/*
 * Holds the same class name string as MarathonViewModelKey, in its own field.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon;

public final class MarathonViewModelKeyAlt {

    public static String marathonViewModelNameAlt = "com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonViewModel";

}
