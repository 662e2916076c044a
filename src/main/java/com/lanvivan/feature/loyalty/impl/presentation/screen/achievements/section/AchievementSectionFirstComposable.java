/*
 * Renders the achievement section screen as the body of a composable lambda. It skips the body
 * when the changed flags and composer allow it, and brackets the screen call with trace events
 * while tracing is on.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AchievementSectionFirstComposable implements Function2 {
  public static final AchievementSectionFirstComposable INSTANCE = new AchievementSectionFirstComposable();

  public final void content(Composer composer, int changed) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed & 3) == 2 && composer.getSkipping()) {
      // Reached when changed is 2 or 6, for example, since both give 2 after masking with 3;
      // changed 3 or 0 falls through and renders.
      composer.skipToGroupEnd();
    } else {
      // The same tracing check guards start and end, so a trace start is paired with its end
      // unless tracing switches state mid-call.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1584091027, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.ComposableSingletons$AchievementSectionActivityKt.lambda$-1584091027.<anonymous> (AchievementSectionActivity.kt:15)");
      }
      // Passes 0 as the screen's changed flags, so it receives no hint about its inputs.
      AchievementSectionKt.AchievementSectionScreen(composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Function2 arguments arrive boxed; a non-Composer first argument or non-Number second throws
    // ClassCastException here.
    this.content((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
