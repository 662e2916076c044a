package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

import app.theme.LanvivanTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class OtherUserGoalSecondComposable implements Function2 {
  public static final OtherUserGoalSecondComposable INSTANCE = new OtherUserGoalSecondComposable();

  /**
   * Root content for the other-user goal screen: the app theme around the first lambda.
   */
  public final void content(Composer composer, int changed) {
    if ((changed & 3) == 2 && composer.c()) {
      composer.n();
    } else {
      if (ComposerKt.J()) {
         ComposerKt.R(1812467848, changed, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.goal.ComposableSingletons$OtherUserGoalActivityKt.lambda$1812467848.<anonymous> (OtherUserGoalActivity.kt:12)");
      }
      // Flags 48 and 1 are the changed and default masks given to the theme call.
      LanvivanTheme.ProvideLanvivanTheme(null, OtherUserGoalComposables.INSTANCE.getFirstLambda(), composer, 48, 1);
      if (ComposerKt.J()) {
         ComposerKt.Q();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.content((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
