/*
 * Renders another user's goal screen as a composable lambda body, skipping when allowed and
 * tracing the screen call while tracing is active.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class OtherUserGoalFirstComposable implements Function2 {
  public static final OtherUserGoalFirstComposable INSTANCE = new OtherUserGoalFirstComposable();

  public final void content(Composer composer, int changed) {
    // Masked value 2, from changed 2 or 6, may skip; masked 0, 1 or 3 renders.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1256639113, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.goal.ComposableSingletons$OtherUserGoalActivityKt.lambda$-1256639113.<anonymous> (OtherUserGoalActivity.kt:13)");
      }
      // Passes 0 flags, so the screen gets no information about its inputs.
      OtherUserGoalScreenKt.OtherUserGoalScreen(composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Unboxes the arguments; wrong types throw ClassCastException.
    this.content((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
