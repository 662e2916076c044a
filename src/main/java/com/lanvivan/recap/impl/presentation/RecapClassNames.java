/*
 * Holds one mutable public static string naming RecapFlowViewModel's class.
 */
package com.lanvivan.recap.impl.presentation;

public final class RecapClassNames {

    public static String recapActivityClassName = "com.lanvivan.recap.impl.presentation.RecapFlowViewModel";
}
