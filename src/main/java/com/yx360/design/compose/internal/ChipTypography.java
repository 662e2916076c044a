package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Chip text colors for the default and alternate theme, fixed when the class loads.
 */
public final class ChipTypography {
   public static final ChipTypography INSTANCE = new ChipTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private ChipTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Arguments are positional; ChipTextTone3 and ChipTextTone10 each appear twice, so
      // reordering moves colors between states.
      defaultValue = new DsUserColor(palette.getChipTextTone3(), palette.getChipTextTone4(), palette.getChipTextTone5(), palette.getChipTextTone8(), palette.getChipTextTone9(), palette.getChipTextTone10(), palette.getChipTextTone3(), palette.getChipTextTone10(), palette.getChipTextTone6(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getChipTextTone2(), palette.getChipTextTone3(), palette.getChipTextTone4(), palette.getChipTextTone8(), palette.getChipTextTone9(), palette.getChipTextTone10(), palette.getChipTextTone2(), palette.getChipTextTone10(), palette.getChipTextTone0(), palette.getDefaultBlack(), null);
   }
}
