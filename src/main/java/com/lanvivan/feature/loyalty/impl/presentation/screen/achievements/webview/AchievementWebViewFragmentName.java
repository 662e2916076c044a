/*
 * Holds one public, non-final static string, initially equal to AchievementWebViewClassName's
 * value.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview;

public final class AchievementWebViewFragmentName {
  public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.r";
}
