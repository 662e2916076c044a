/*
 * Keeps two composable lambda objects, built once at class load under fixed keys and wrapping the
 * first and second section composables. The second composable's theme call reads the first lambda
 * back through getFirstLambda, so together they form themed screen content.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AchievementSectionComposables {
  public static final AchievementSectionComposables INSTANCE = new AchievementSectionComposables();

  /**
   * Its key, -1584091027, equals the trace key used inside AchievementSectionFirstComposable.
   */
  private static Function2 firstLambda = ComposableLambdaKt.composableLambdaInstance(-1584091027, false, AchievementSectionFirstComposable.INSTANCE);

  private static Function2 secondLambda = ComposableLambdaKt.composableLambdaInstance(-1833310146, false, AchievementSectionSecondComposable.INSTANCE);

  public final Function2 getFirstLambda() {
    return firstLambda;
  }

  public final Function2 getSecondLambda() {
    return secondLambda;
  }
}
