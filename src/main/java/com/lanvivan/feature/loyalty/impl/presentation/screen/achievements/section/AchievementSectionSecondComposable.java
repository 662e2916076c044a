/*
 * Wraps the achievement section content in the app theme by handing the first lambda from
 * AchievementSectionComposables to ProvideLanvivanTheme. It follows the same skip and trace
 * pattern as the first composable, so nesting the two yields the themed section screen.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section;

import app.theme.LanvivanTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AchievementSectionSecondComposable implements Function2 {
  public static final AchievementSectionSecondComposable INSTANCE = new AchievementSectionSecondComposable();

  public final void content(Composer composer, int changed) {
    // Masks the low two bits: changed 2 gives 2 and may skip if the composer is skipping, while
    // changed 1 or 3 leaves 1 or 3 and always runs the body.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
         // Trace key 1833310146 matches the key this lambda was registered under.
         ComposerKt.traceEventStart(-1833310146, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.ComposableSingletons$AchievementSectionActivityKt.lambda$-1833310146.<anonymous> (AchievementSectionActivity.kt:14)");
      }
      // Uses the first lambda as theme content, with no changed flags.
      LanvivanTheme.INSTANCE.ProvideLanvivanTheme(AchievementSectionComposables.INSTANCE.getFirstLambda(), composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.content((Composer) p1, ((Number) p2).intValue());
    // Returns Unit because the Function2 contract needs an object result even though content
    // returns nothing.
    return Unit.INSTANCE;
  }
}
