/*
 * Holds a mutable static string naming class E in the achievements package.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements;

public final class AchievementsViewModelKey {

    public static String achievementsViewModelName = "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.E";

}
