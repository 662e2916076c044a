/*
 * Puts the achievement web view screen inside the app theme by passing the first lambda from
 * AchievementWebViewComposables to ProvideLanvivanTheme. It uses the same skip check and trace
 * bracketing as the first composable.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview;

import app.theme.LanvivanTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AchievementWebViewSecondComposable implements Function2 {
  public static final AchievementWebViewSecondComposable INSTANCE = new AchievementWebViewSecondComposable();

  public final void content(Composer composer, int changed) {
    // For example, changed 6 masks to 2 and can skip, whereas changed 4 masks to 0 and runs the
    // theme call.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // Tracing uses key 1123885354, the same key this lambda was registered under.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1123885354, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.ComposableSingletons$AchievementWebViewActivityKt.lambda$1123885354.<anonymous> (AchievementWebViewActivity.kt:22)");
      }
      // Theme is given the first lambda as content, with no changed flags.
      LanvivanTheme.INSTANCE.ProvideLanvivanTheme(AchievementWebViewComposables.INSTANCE.getFirstLambda(), composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.content((Composer) p1, ((Number) p2).intValue());
    // Unit result satisfies Function2's object return type.
    return Unit.INSTANCE;
  }
}
