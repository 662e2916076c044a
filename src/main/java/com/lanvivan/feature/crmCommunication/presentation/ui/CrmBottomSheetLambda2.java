/*
 * Compose function object that renders nothing: outside a skip it only brackets a trace event, and
 * invoke unboxes the flags for render and returns Unit.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CrmBottomSheetLambda2 implements Function2 {
  public static final CrmBottomSheetLambda2 instance = new CrmBottomSheetLambda2();

  CrmBottomSheetLambda2() {
  }

  public final void render(Composer $composer, int $changed) {
    // The body runs unless the low bits of $changed are 2 and the composer allows skipping;
    // $changed 1 or 3 always runs it.
    if (($changed & 3) != 2 || !$composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        // The trace key matches the lambda2 key in CrmBottomSheetComposables.
        ComposerKt.traceEventStart(-165603155, $changed, -1, "com.lanvivan.feature.crmCommunication.presentation.ui.ComposableSingletons$CrmBottomSheetKt.lambda$-165603155.<anonymous> (CrmBottomSheet.kt:176)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The second argument must be a Number; it is unboxed to int before render is called.
    this.render((Composer)composer, ((Number)changed).intValue());
    return Unit.INSTANCE;
  }
}
