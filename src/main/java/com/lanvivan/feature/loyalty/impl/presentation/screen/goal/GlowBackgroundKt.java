/*
 * Draws the img_glow drawable from the core UI resources as a composable, loaded through
 * painterResource and passed to K_2.b with a modifier derived from the caller's. Change flags and
 * a default mask decide whether the body runs, and a lambda registered at the end lets the same
 * call run again with the same arguments.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

import androidx.compose.foundation.K_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.h_2;

import com.lanvivan.core.ui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class GlowBackgroundKt {
  public static final void GlowBackground(Modifier modifier, Composer composer, int $changed, int $default) {
    Composer restartComposer = composer.B(1367995173);
    int $dirty = $changed;
    // Bit 1 of $default marks an omitted modifier; then bits 1 and 2 of $dirty are set, for
    // example $changed 0 gives $dirty 6.
    if (($default & 1) != 0) {
       $dirty |= 6;
    } else if (($changed & 6) == 0) {
      // Runs only when the caller left the modifier bits at 0; s(modifier) picks 4 or 2, so $dirty
      // becomes 4 (body runs) or 2 (may skip).
      $dirty |= restartComposer.s(modifier) ? 4 : 2;
    }
    // Bit 0 must be clear and bit 1 set: $dirty 6 or 2 masks to 2, while 4 masks to 0 and forces
    // the body.
    if (($dirty & 3) == 2 && restartComposer.c()) {
      restartComposer.n();
    } else {
      if (($default & 1) != 0) {
        // Substitution happens after the skip check; the rerun lambda passes $default again, so an
        // omitted modifier is replaced again on the next run.
        modifier = Modifier.a_6;
      }
      if (ComposerKt.J()) {
         ComposerKt.R(1367995173, $dirty, -1, "com.lanvivan.feature.loyalty.impl.presentation.screen.goal.GlowBackground (GlowBackground.kt:16)");
      }
      // Derived modifier is what K_2.b receives, not the caller's modifier directly.
      Modifier modifier1 = SizeKt.f(modifier, 0.0F, 1, null);
      K_2.b(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.img_glow, restartComposer, 0), null, modifier1, null, h_2.a.b(), 0.0F, null, restartComposer, 24624, 104);
      if (ComposerKt.J()) {
         ComposerKt.Q();
      }
    }
    // Register a restart callback so the composable can be recomposed on its own
    ScopeUpdateScope scope = restartComposer.D();
    // When D returns null no rerun lambda is set, and the call ends here.
    if (scope != null) {
      // Copied into a local because modifier may be reassigned above, and a Java lambda may
      // capture only effectively final variables.
      Modifier restartModifier = modifier;
      scope.a((Function2<Composer, Integer, Unit>) (nextComposer, force) -> glowBackgroundRestart(restartModifier, $changed, $default, nextComposer, force));
    }
  }

  private static final Unit glowBackgroundRestart(Modifier $modifier, int $$changed, int $$default, Composer $composer, int p3) {
    // Ors 1 into the caller's original $changed, not $dirty, before J0_2.a; for example $changed 0
    // becomes 1, and $default is passed unchanged.
    GlowBackground($modifier, $composer, androidx.compose.runtime.J0_2.a($$changed | 1), $$default);
    return Unit.INSTANCE;
  }
}
