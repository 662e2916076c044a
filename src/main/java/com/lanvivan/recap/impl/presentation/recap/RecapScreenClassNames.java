/*
 * Holds one mutable public static string naming RecapViewModel's class.
 */
package com.lanvivan.recap.impl.presentation.recap;

public final class RecapScreenClassNames {

    public static String recapScreenClassName = "com.lanvivan.recap.impl.presentation.recap.RecapViewModel";
}
