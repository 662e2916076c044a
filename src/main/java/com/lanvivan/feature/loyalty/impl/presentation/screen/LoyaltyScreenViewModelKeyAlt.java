/*
 * Holds the same string as LoyaltyScreenViewModelKey, in its own mutable static field.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen;

public final class LoyaltyScreenViewModelKeyAlt {

    public static String loyaltyScreenViewModelNameAlt = "com.lanvivan.feature.loyalty.impl.presentation.screen.j";

}
