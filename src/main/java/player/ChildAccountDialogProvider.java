/*
 * Builds the player's feature-info dialog colors by passing the player background color, read
 * through the composer, to FeatureInfoColorDefaults.getFeatureInfoColors. The composer calls
 * before and after it use the fixed key 433903955, and each ComposerKt.J() check guards exactly
 * one tracing call.
 */
package player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors;

import dialogs.FeatureInfoColorDefaults;
import playertheme.PlayerColors;

public abstract class ChildAccountDialogProvider {

   public static final FeatureInfoColors getPlayerFeatureInfoColorsV3(Composer $composer, int $changed) {
      $composer.t(433903955);
      if (ComposerKt.J()) {
         ComposerKt.R(433903955, $changed, -1, "com.lanvivan.meldedor.ui.dialog.getPlayerFeatureInfoColorsV3 (PlayerFeatureInfoColorsV3.kt:14)");
      }

      FeatureInfoColors colors = FeatureInfoColorDefaults.getFeatureInfoColors(PlayerColors.getBackgroundColor($composer, 0), $composer, 0, 0);
      if (ComposerKt.J()) {
         ComposerKt.Q();
      }

      $composer.q();
      return colors;
   }
}
