package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Label text colors for the default and alternate theme, fixed when the class loads.
 */
public final class LabelTypography {
   public static final LabelTypography INSTANCE = new LabelTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private LabelTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // The eighth slot uses LabelTextTone9 here but LabelTextTone10 in the alternate set;
      // arguments are positional.
      defaultValue = new DsUserColor(palette.getLabelTextTone3(), palette.getLabelTextTone4(), palette.getLabelTextTone5(), palette.getLabelTextTone8(), palette.getLabelTextTone9(), palette.getLabelTextTone10(), palette.getLabelTextTone3(), palette.getLabelTextTone9(), palette.getLabelTextTone6(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getLabelTextTone2(), palette.getLabelTextTone3(), palette.getLabelTextTone4(), palette.getLabelTextTone8(), palette.getLabelTextTone9(), palette.getLabelTextTone10(), palette.getLabelTextTone2(), palette.getLabelTextTone10(), palette.getLabelTextTone0(), palette.getDefaultBlack(), null);
   }
}
