/*
 * Renders the achievement web view screen as a composable lambda body. It skips work when the
 * flags and composer permit, and traces the screen call while tracing is active.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AchievementWebViewFirstComposable implements Function2 {
  public static final AchievementWebViewFirstComposable INSTANCE = new AchievementWebViewFirstComposable();

  public final void content(Composer composer, int changed) {
    // Skips only when the masked flags equal 2 and the composer also reports it is skipping; a
    // forced call with changed 3 still renders.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1373104473, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.ComposableSingletons$AchievementWebViewActivityKt.lambda$1373104473.<anonymous> (AchievementWebViewActivity.kt:23)");
      }
      // Screen gets 0 as its changed flags.
      AchievementWebViewScreenKt.AchievementWebViewScreen(composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Casts fail with ClassCastException if the boxed arguments are not a Composer and a Number.
    this.content((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
