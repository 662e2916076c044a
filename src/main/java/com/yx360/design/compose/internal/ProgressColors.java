package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Progress brand colors for the default and alternate theme, created once in static
 * initialization.
 */
public final class ProgressColors {
   public static final ProgressColors INSTANCE = new ProgressColors();
   private static final DsBrandColor defaultValue;
   private static final DsBrandColor alternate;

   private ProgressColors() {
   }

   public final DsBrandColor getDefault() {
      return defaultValue;
   }

   public final DsBrandColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // ProgressTone1 fills the first, seventh, eighth and ninth slots and ProgressTone4 two;
      // arguments are positional.
      defaultValue = new DsBrandColor(palette.getProgressTone1(), palette.getProgressTone2(), palette.getProgressTone3(), palette.getProgressTone4(), palette.getProgressTone5(), palette.getProgressTone6(), palette.getProgressTone1(), palette.getProgressTone1(), palette.getProgressTone1(), palette.getDefaultBlack(), palette.getProgressTone4(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBadgeTextTone4(), null);
      alternate = new DsBrandColor(palette.getProgressTone0(), palette.getProgressTone1(), palette.getProgressTone2(), palette.getProgressTone5(), palette.getProgressTone6(), palette.getProgressTone7(), palette.getProgressTone0(), palette.getProgressTone0(), palette.getProgressTone0(), palette.getDefaultBlack(), palette.getProgressTone6(), palette.getBaseTone2(), palette.getBaseTone3(), palette.getBaseTone4(), palette.getBadgeTextTone2(), null);
   }
}
