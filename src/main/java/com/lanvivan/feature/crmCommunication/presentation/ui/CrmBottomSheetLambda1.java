/*
 * Compose function object that emits no UI. When not skipped, it only opens and closes a trace
 * section. invoke adapts the generic Function2 call by unboxing the change flags and returning
 * Unit.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CrmBottomSheetLambda1 implements Function2 {
  public static final CrmBottomSheetLambda1 instance = new CrmBottomSheetLambda1();

  CrmBottomSheetLambda1() {
  }

  public final void render(Composer $composer, int $changed) {
    // Skips only when the low two bits of $changed equal 2 and the composer is skipping. For
    // example, $changed 2 with skipping true jumps to the group end, while $changed 0 runs the
    // body.
    if (($changed & 3) != 2 || !$composer.getSkipping()) {
      // The trace key matches the lambda1 key in CrmBottomSheetComposables.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1063331499, $changed, -1, "com.lanvivan.feature.crmCommunication.presentation.ui.ComposableSingletons$CrmBottomSheetKt.lambda$-1063331499.<anonymous> (CrmBottomSheet.kt:145)");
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
    // Expects a Composer and a boxed Number; any other argument types throw ClassCastException.
    this.render((Composer)composer, ((Number)changed).intValue());
    return Unit.INSTANCE;
  }
}
