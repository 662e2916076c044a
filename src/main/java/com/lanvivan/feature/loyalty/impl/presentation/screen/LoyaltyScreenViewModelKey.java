/*
 * Holds a mutable static string naming class j in the screen package.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen;

public final class LoyaltyScreenViewModelKey {

    public static String loyaltyScreenViewModelName = "com.lanvivan.feature.loyalty.impl.presentation.screen.j";

}
