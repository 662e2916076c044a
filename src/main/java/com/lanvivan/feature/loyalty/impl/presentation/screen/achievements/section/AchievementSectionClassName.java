/*
 * Holds one public, non-final static string naming the class r in this package.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section;

public final class AchievementSectionClassName {
  public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.r";
}
