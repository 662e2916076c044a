/*
 * Keeps two composable lambda objects, built once at class load, wrapping the web view's first and
 * second composables. The second composable passes the first lambda, fetched through
 * getFirstLambda, to the app theme.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AchievementWebViewComposables {
  public static final AchievementWebViewComposables INSTANCE = new AchievementWebViewComposables();

  /**
   * Key 1373104473 equals the trace key inside AchievementWebViewFirstComposable.
   */
  private static Function2 firstLambda = ComposableLambdaKt.composableLambdaInstance(1373104473, false, AchievementWebViewFirstComposable.INSTANCE);

  private static Function2 secondLambda = ComposableLambdaKt.composableLambdaInstance(1123885354, false, AchievementWebViewSecondComposable.INSTANCE);

  public final Function2 getSecondLambda() {
    return secondLambda;
  }

  public final Function2 getFirstLambda() {
    return firstLambda;
  }
}
