/*
 * Holds one public, non-final static string, initially equal to GoalClassName's value.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

public final class GoalFragmentName {
  public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.goal.s0";
}
