/*
 * Tabs header body used through BookVariantTabsComposables: unless skipped, render calls I_2.a
 * with H0.h_2.i(1) and the theme's line color, between ComposerKt.R and ComposerKt.Q when
 * ComposerKt.J() is true. invoke unboxes its two arguments, forwards them to render and returns
 * Unit.
 */
package com.lanvivan.app.book2.views.header;

import app.theme.Theme;

import androidx.compose.material3.I_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BookVariantTabsContent implements Function2 {
   public static final BookVariantTabsContent INSTANCE = new BookVariantTabsContent();

   public final void render(Composer composer, int changed) {
      // Example: changed = 2 with composer.c() true takes the else branch; changed = 0 or 3 always
      // renders.
      if ((changed & 3) != 2 || !composer.c()) {
         if (ComposerKt.J()) {
            ComposerKt.R(1503148461, changed, -1, "com.lanvivan.app.book2.views.header.ComposableSingletons$BookVariantTabsKt.lambda$1503148461.<anonymous> (BookVariantTabs.kt:51)");
         }

         I_2.a(null, H0.h_2.i(1), Theme.INSTANCE.getColors(composer, Theme.$stable).getLineColor(), composer, 48, 1);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         composer.n();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
