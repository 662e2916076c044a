/*
 * Holds one mutable public static string naming RecapViewModel's class.
 */
package com.lanvivan.recap.impl.presentation.recap;

public final class RecapScreenClassNamesAlt {

    public static String recapScreenClassNameAlt = "com.lanvivan.recap.impl.presentation.recap.RecapViewModel";
}
