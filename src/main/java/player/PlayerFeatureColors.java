/*
 * Builds FeatureInfoColors for a player dialog from a background color the caller gives and a
 * palette chosen by theme. The palette is the Onyx palette when OnyxComposeUtilsKt.isOnyxTheme
 * holds, and the dark palette otherwise.
 */
package player;

import app.theme.ColorPalettes;
import theme.ThemeColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.s0_2;

import com.lanvivan.core.ui.compose.utils.onyx.OnyxComposeUtilsKt;
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors;

import app.rounded.buttons.RoundedButton;

public abstract class PlayerFeatureColors {

   public static final FeatureInfoColors getPlayerFeatureInfoColors(long backgroundColor, Composer $composer, int $changed) {
      $composer.t(-2052460170);
      if (ComposerKt.J()) {
         ComposerKt.R(-2052460170, $changed, -1, "com.lanvivan.meldedor.ui.dialog.getPlayerFeatureInfoColors (PlayerFeatureInfoColors.kt:18)");
      }

      ThemeColors palette = OnyxComposeUtilsKt.isOnyxTheme($composer, 0) ? ColorPalettes.getOnyxPalette() : ColorPalettes.getDarkPalette();
      // Arguments follow the constructor order of FeatureInfoColors. In the Onyx theme the sixth
      // color comes from s0_2 instead of the palette's surface color, the button colors come from
      // RoundedButton, and the last argument is null.
      FeatureInfoColors colors = new FeatureInfoColors(
         backgroundColor, palette.getPrimaryTextColor(), palette.getSecondaryTextColor(), palette.getIconColor(), palette.getAccentColor(), OnyxComposeUtilsKt.isOnyxTheme($composer, 0) ? s0_2.b.a() : palette.getSurfaceColor(), RoundedButton.playerOnSecondaryContrastButtonColors($composer, 0), null
      );
      if (ComposerKt.J()) {
         ComposerKt.Q();
      }

      $composer.q();
      return colors;
   }
}
