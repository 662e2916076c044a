/*
 * Composable body for a bottom-sheet slot: invoke casts the untyped arguments to a Composer and an
 * int, then renderContent either skips or renders BindingModel with fixed arguments, wrapped in
 * trace events while tracing runs.
 */
package com.lanvivan.child.impl.presentation.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.components3.BindingModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ChildBottomSheetsContent implements Function2 {
  public static final ChildBottomSheetsContent instance = new ChildBottomSheetsContent();

  public final void renderContent(Composer composer, int i) {
    // Skips only when the low two bits of i equal 2 and the composer allows skipping; for example
    // i = 6 gives 6 & 3 = 2.
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-802324750, i, -1, "com.lanvivan.child.impl.presentation.view.ComposableSingletons$ChildBottomSheetsKt.lambda$-802324750.<anonymous> (ChildBottomSheets.kt:24)");
      }
      BindingModel.render(null, 0L, composer, 0, 3);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object o, Object o1) {
    renderContent((Composer) o, ((Number) o1).intValue());
    return Unit.INSTANCE;
  }
}
