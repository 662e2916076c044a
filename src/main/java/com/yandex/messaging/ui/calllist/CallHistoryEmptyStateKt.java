package com.yandex.messaging.ui.calllist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.yandex.messaging.R;
import com.yx360.design.compose.atoms.DsEmpty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.StringResources;

public abstract class CallHistoryEmptyStateKt {
  /**
   * Bit 1 of $default means the caller left out the modifier, and Modifier.Companion is used
   * instead.
   */
  public static final void CallHistoryEmptyState(Modifier modifier, Composer $composer, int $changed, int $default) {
    int $dirty;
    Modifier modifier2;
    Composer $composer2 = $composer.startRestartGroup(-136753967);
    if (($default & 1) != 0) {
      // A missing modifier counts as static (6), so it never forces a recomposition.
      $dirty = $changed | 6;
    } else if (($changed & 6) == 0) {
      // 4 means the modifier differs from the last composition and 2 means it is the same. A
      // comparison is made only when the caller sent no flag.
      $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2);
    } else {
      $dirty = $changed;
    }
    // Recomposes unless the modifier is unchanged (bits == 2) and the composer can skip.
    if (!(($dirty & 3) == 2) || !$composer2.getSkipping()) {
      if (($default & 1) != 0) {
        modifier2 = Modifier.Companion;
      } else {
        modifier2 = modifier;
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-136753967, $dirty, -1, "com.yandex.messaging.ui.calllist.CallHistoryEmptyState (CallHistoryEmptyState.kt:22)");
      }
      String str =  StringResources.stringResource(R.string.call_history_empty_state_message, $composer2, 0);
      // Shifting $dirty left by 6 and masking with 896 moves the modifier bits into DsEmpty's
      // third argument slot. 3072 marks the fourth argument, the icon lambda, as static.
      DsEmpty.DsEmpty(null, str, modifier2, CallHistoryEmptyStateSingletons.instance.getLambda$752528648$messenger_release(), null, $composer2, (($dirty << 6) & 896) | 3072, 17);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      // Keeps the resolved modifier so a restart reuses it rather than the raw argument.
      modifier = modifier2;
    } else {
      $composer2.skipToGroupEnd();
    }
    ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
    if (scopeUpdateScope != null) {
      Modifier finalModifier = modifier;
      // Re-runs this composable with the same arguments on recomposition.
      scopeUpdateScope.updateScope((Function2<Composer, Integer, Unit>) (composer, force) -> recomposeEmptyState(finalModifier, $changed, $default, composer, force));
    }
  }

  /**
   * Restart entry point. OR-ing 1 into the flags forces the body to run again, not skip.
   */
  private static final Unit recomposeEmptyState(Modifier modifier, int changed, int defaults, Composer composer, int force) {
    CallHistoryEmptyState(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
    return Unit.INSTANCE;
  }
}
