/*
 * Holds one shared composable lambda for tab content, built once when the class loads and returned
 * by getTabsContent; its body emits nothing beyond optional trace events.
 */
package com.yx360.design.compose.atoms.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TabsComposableSingletons {
   public static final TabsComposableSingletons INSTANCE = new TabsComposableSingletons();
   /**
    * This key matches the one Content passes to traceEventStart.
    */
   private static Function2 tabsContent = ComposableLambdaKt.composableLambdaInstance(-1127856369, false, TabsContentLambda.INSTANCE);

   public final Function2 getTabsContent() {
      return tabsContent;
   }

   static final class TabsContentLambda implements Function2 {
      public static final TabsContentLambda INSTANCE = new TabsContentLambda();

      public final void Content(Composer $composer, int $changed) {
         // The body is skipped only when the low two bits of $changed are 2 and the composer is
         // skipping; for example, $changed = 6 gives 6 & 3 = 2.
         if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1127856369, $changed, -1, "com.yx360.design.compose.atoms.tabs.ComposableSingletons$DsTabsKt.lambda-1.<anonymous> (DsTabs.kt:81)");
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
         // The changed flags arrive boxed and are unboxed through Number before Content runs.
         Content((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
      }
   }
}
