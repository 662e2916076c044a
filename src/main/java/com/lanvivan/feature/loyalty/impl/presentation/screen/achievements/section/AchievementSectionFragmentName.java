/*
 * Holds one public, non-final static string, initially equal to AchievementSectionClassName's
 * value.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section;

public final class AchievementSectionFragmentName {
  public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.r";
}
