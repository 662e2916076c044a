/*
 * Wraps another user's goal screen in the app theme by giving the first lambda from
 * OtherUserGoalComposables to ProvideLanvivanTheme. It follows the same skip check and trace
 * bracketing as the first composable.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

import app.theme.LanvivanTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class OtherUserGoalSecondComposable implements Function2 {
  public static final OtherUserGoalSecondComposable INSTANCE = new OtherUserGoalSecondComposable();

  public final void content(Composer composer, int changed) {
    // Changed 2 masks to 2 and skips if the composer is skipping; changed 1 masks to 1 and runs
    // the theme call.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1812467848, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.goal.ComposableSingletons$OtherUserGoalActivityKt.lambda$1812467848.<anonymous> (OtherUserGoalActivity.kt:12)");
      }
      // No changed flags are passed, so the theme call checks its content itself.
      LanvivanTheme.INSTANCE.ProvideLanvivanTheme(OtherUserGoalComposables.INSTANCE.getFirstLambda(), composer, 0);
      // Ends the trace only under the same tracing check that started it.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.content((Composer) p1, ((Number) p2).intValue());
    // Unit result fulfils Function2's object return.
    return Unit.INSTANCE;
  }
}
