/*
 * Holds one mutable public static string naming RecapFlowViewModel's class.
 */
package com.lanvivan.recap.impl.presentation;

public final class RecapPresentationClassNames {

    public static String recapPresentationClassName = "com.lanvivan.recap.impl.presentation.RecapFlowViewModel";
}
