/*
 * Holds the same string as AchievementsViewModelKey, in its own mutable static field.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements;

public final class AchievementsViewModelKeyAlt {

    public static String achievementsViewModelNameAlt = "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.E";

}
