/*
 * Keeps one composable lambda wrapping CallsTitleComposable, created when the class initializes
 * and returned unchanged by getLambda.
 */
package com.yandex.messaging.ui.calllist;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallListSingletons {
  public static final CallListSingletons INSTANCE = new CallListSingletons();

  /**
   * The key here matches the one CallsTitleComposable passes to traceEventStart.
   */
  private static Function2<Composer, Integer, Unit> lambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1140224712, false, CallsTitleComposable.INSTANCE);

  public final Function2<Composer, Integer, Unit> getLambda() {
    return lambda;
  }
}
