/*
 * Keeps two composable lambda objects, built once at class load, for another user's goal screen.
 * The second composable passes the first, fetched via getFirstLambda, to the app theme.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class OtherUserGoalComposables {
  public static final OtherUserGoalComposables INSTANCE = new OtherUserGoalComposables();

  /**
   * Key -1256639113 matches the trace key inside OtherUserGoalFirstComposable.
   */
  private static Function2 firstLambda = ComposableLambdaKt.composableLambdaInstance(-1256639113, false, OtherUserGoalFirstComposable.INSTANCE);

  private static Function2 secondLambda = ComposableLambdaKt.composableLambdaInstance(1812467848, false, OtherUserGoalSecondComposable.INSTANCE);

  public final Function2 getFirstLambda() {
    return firstLambda;
  }

  public final Function2 getSecondLambda() {
    return secondLambda;
  }
}
