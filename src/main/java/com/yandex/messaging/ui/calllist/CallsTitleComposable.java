/*
 * Renders the calls screen title by resolving the nav_item_calls string and showing it in
 * MainTopBarWithMeeting, which fills the width and wraps its height with vertical centering.
 */
package com.yandex.messaging.ui.calllist;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.yandex.messaging.R;
import com.yandex.messaging.ui.main.MainTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.StringResources_androidKt;

final class CallsTitleComposable implements Function2 {
  public static final CallsTitleComposable INSTANCE = new CallsTitleComposable();

  CallsTitleComposable() {
  }

  public final void render(Composer $composer, int $changed) {
    // The body is skipped only when the low two bits of $changed equal 2 and the composer allows
    // skipping. For example, $changed 6 gives 6 & 3 = 2, which can skip, while 3 gives 3 and
    // renders.
    if ((($changed & 3) == 2) && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1140224712, $changed, -1, "com.yandex.messaging.ui.calllist.ComposableSingletons$CallListScreenKt.lambda-1.<anonymous> (CallListScreen.kt:55)");
      }
      String str =  StringResources_androidKt.stringResource(R.string.nav_item_calls, $composer, 0);
      MainTopBarKt.MainTopBarWithMeeting(str, SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), Alignment.Companion.getCenterVertically(), false), $composer, 48, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Both arguments are cast, so a non-Composer first argument or a non-Number second argument
    // throws ClassCastException.
    render((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }
}
