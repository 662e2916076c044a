/*
 * Singleton Function2 that serves as the body of the footnote composable lambda. invoke unboxes
 * its two arguments, passes them to renderContent and returns Unit, and nothing is drawn.
 */
package com.lanvivan.feature.reader2.footnote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposeFootnoteViewLambda implements Function2 {
  public static final ComposeFootnoteViewLambda INSTANCE = new ComposeFootnoteViewLambda();

  // Emits no content; only skips or records trace events.
  public final void renderContent(Composer $composer, int $changed) {
    // Returns early only when the low two bits of $changed equal 2 and c() is true. For example,
    // $changed = 6 gives 6 & 3 = 2.
    if (($changed & 3) == 2 && $composer.c()) {
      $composer.n();
      return;
    }
    if (ComposerKt.J()) {
      // The key 930149483 is the same one ComposeFootnoteViewSingletons uses when it wraps this
      // instance.
      ComposerKt.traceEventStart(930149483, $changed, -1, "com.lanvivan.feature.reader2.footnote.ui.ComposableSingletons$ComposeFootnoteViewKt.lambda$930149483.<anonymous> (ComposeFootnoteView.kt:16)");
    }
    if (ComposerKt.J()) {
      ComposerKt.Q();
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The changed flags arrive boxed, so any Number is narrowed to an int.
    this.renderContent((Composer)composer, ((Number)changed).intValue());
    return Unit.INSTANCE;
  }
}
