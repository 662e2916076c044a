/*
 * Draws the top-bar icon when Compose invokes it as a two-argument function: invoke unpacks the
 * composer and flags, and renderTopBar either skips or draws one Icon inside a trace section keyed
 * like its wrapper in AuthorScreenSingletons.
 */
package com.lanvivan.app.author.compose;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.theme.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AuthorScreenTopBarLambda implements Function2 {
   public static final AuthorScreenTopBarLambda INSTANCE = new AuthorScreenTopBarLambda();

   AuthorScreenTopBarLambda() {
   }

   public final void renderTopBar(Composer $composer, int $changed) {
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-136660890, $changed, -1, "com.lanvivan.app.author.compose.ComposableSingletons$AuthorScreenKt.lambda$-136660890.<anonymous> (AuthorScreen.kt:456)");
      }

      // The icon's painter and content description come from integer resource ids, and its tint
      // from the theme's icon-tint color.
      IconKt.Icon(PainterResources_androidKt.painterResource(2131234281, $composer, 6), StringResources_androidKt.stringResource(2132021738, $composer, 6), null, Theme.INSTANCE.getColors($composer, Theme.STABLE).getIconTint(), $composer, 0, 4);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Throws ClassCastException unless given a Composer and a Number; always returns Unit.
      this.renderTopBar((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}
