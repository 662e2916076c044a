/*
 * Composable body that draws DeepLinkPaymentScreen, wrapped in Compose tracing while a trace is
 * running, or skips its group when nothing needs drawing.
 */
package com.lanvivan.feature.paywall.ui.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DeepLinkContentLambda implements Function2 {
   public static final DeepLinkContentLambda instance = new DeepLinkContentLambda();

   DeepLinkContentLambda() {
   }

   public final void a(Composer $composer, int $changed) {
      // It draws unless the low two bits of changed equal 2 and the composer is skipping. Only in
      // that one case does the else branch skip to the group end.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1951861441, $changed, -1, "com.lanvivan.feature.paywall.ui.deeplink.ComposableSingletons$DeepLinkPaymentActivityKt.lambda$1951861441.<anonymous> (DeepLinkPaymentActivity.kt:27)");
         }

         DeepLinkPaymentScreenKt.DeepLinkPaymentScreen($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the Number argument and always returns Unit, so callers going through Function2
      // get no result value.
      this.a((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
