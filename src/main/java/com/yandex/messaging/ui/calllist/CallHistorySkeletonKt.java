package com.yandex.messaging.ui.calllist;

import app.colors.DsTheme2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.yx360.design.compose.atoms.DsSkeleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Placeholder shown while call history loads: a themed-height spacer followed by the skeleton
 * rows.
 */
public abstract class CallHistorySkeletonKt {
  public static final void CallHistorySkeleton(Composer $composer, int $changed) {
    Composer $composer2 = $composer.startRestartGroup(-1014749752);
    // The composable takes no parameters, so any nonzero $changed means a forced run. Zero flags
    // skip only when the composer allows it.
    if ($changed != 0 || !$composer2.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1014749752, $changed, -1, "com.yandex.messaging.ui.calllist.CallHistorySkeleton (CallHistorySkeleton.kt:23)");
      }
      // The spacer height comes from the theme, not from a fixed number.
      SpacerKt.Spacer(SizeKt.i(Modifier.Companion, DsTheme2.INSTANCE.getOpacity().getHeight()), $composer2, 0);
      // 6 marks the row lambda as static, so it does not trigger recomposition.
      DsSkeleton.Skeleton(CallHistorySkeletonSingletons.instance.getLambda$1969504213$messenger_release(), $composer2, 6);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer2.skipToGroupEnd();
    }
    ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
    if (scopeUpdateScope != null) {
      // Re-runs this composable on recomposition.
      scopeUpdateScope.updateScope((Function2<Composer, Integer, Unit>) (composer, force) -> recomposeSkeleton($changed, composer, force));
    }
  }

  /**
   * Forces a re-run on restart by OR-ing 1 into the changed flags.
   */
  private static final Unit recomposeSkeleton(int changed, Composer composer, int force) {
    CallHistorySkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    return Unit.INSTANCE;
  }
}
