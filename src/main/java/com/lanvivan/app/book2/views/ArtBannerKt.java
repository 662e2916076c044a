/*
 * Renders a small banner: ArtBanner sets dirty bits for its two arguments, modifier and onClick,
 * fills in those flagged in defaults, and passes an icon, a title and both arguments to
 * CrmMiniBanner. Whether it renders or skips, it then registers a lambda that calls ArtBanner
 * again through recomposeBanner.
 */
package com.lanvivan.app.book2.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.J0_2;

import crm.banner.CrmMiniBannerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ArtBannerKt {
   public static final void ArtBanner(Modifier modifier, Function0 onClick, Composer composer, final int changed, final int defaults) {
      Composer restartComposer = composer.B(1038979074);
      int dirty;
      // Mask 6 holds the modifier's bits: 6 if it is defaulted, 4 or 2 from s(modifier) if changed
      // has none there, else the caller's bits; mask 48 does the same for onClick with 48, 32 or
      // 16.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         int modifierFlag;
         if (restartComposer.s(modifier)) {
            modifierFlag = 4;
         } else {
            modifierFlag = 2;
         }

         dirty = changed | modifierFlag;
      } else {
         dirty = changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         if (restartComposer.Q(onClick)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      // Skip recomposition when no argument changed and skipping is allowed
      if ((dirty & 19) == 18 && restartComposer.c()) {
         restartComposer.n();
      } else {
         // Example: changed = 0 and both checks false give dirty = 2|16 = 18, so the skip test can
         // pass; a true modifier check gives 4|16 = 20, and 20 & 19 = 16, so this path renders.
         if ((defaults & 1) != 0) {
            modifier = Modifier.a_6;
         }

         if ((defaults & 2) != 0) {
            restartComposer.t(1849434622);
            Object cached = restartComposer.O();
            if (cached == Composer.a.a()) {
               cached = (Function0<Unit>) () -> defaultOnClick();
               restartComposer.I(cached);
            }

            onClick = (Function0) cached;
            restartComposer.q();
         }

         if (ComposerKt.J()) {
            ComposerKt.R(1038979074, dirty, -1, "com.lanvivan.app.book2.views.YandexArtBanner (YandexArtBanner.kt:17)");
         }

         J0_2 icon = v0.b_2.a(J0_2.a, 2131234721, restartComposer, 54);
         String title = v0.i_2.c(2132022125, restartComposer, 6);
         // Shifting dirty left by 6 moves the modifier's bits from the first argument slot to the
         // third, matching its place in this call; onClick's bits (0x70) stay put, as it is second
         // in both.
         CrmMiniBannerKt.CrmMiniBanner(title, onClick, modifier, false, false, icon, true, null, restartComposer, dirty & 0x70 | 0x180000 | dirty << 6 & 0x380, 152);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      }

      ScopeUpdateScope scope = restartComposer.D();
      if (scope != null) {
         // The lambda may only capture effectively final locals, and both parameters may have been
         // reassigned above.
         final Modifier finalModifier = modifier;
         final Function0 finalOnClick = onClick;
         scope.a((Function2<Composer, Integer, Unit>) (nextComposer, force) -> recomposeBanner(finalModifier, finalOnClick, changed, defaults, nextComposer, (int) force));
      }

   }

   private static final Unit defaultOnClick() {
      return Unit.INSTANCE;
   }

   private static final Unit recomposeBanner(Modifier modifier, Function0 onClick, int changed, int defaults, Composer composer, int force) {
      // Sets the lowest bit of changed and passes defaults through unchanged, so defaulted
      // arguments resolve again the same way; force is not used.
      ArtBanner(modifier, onClick, composer, androidx.compose.runtime.J0_2.a(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
