/*
 * Holds one public, non-final static string naming the class s0 in this package.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

public final class GoalClassName {
  public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.goal.s0";
}
