package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Base text colors for the default and alternate theme, fixed when the class loads.
 */
public final class BaseTypography {
   public static final BaseTypography INSTANCE = new BaseTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private BaseTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // LightBlue fills the fifth and eighth slots in place of a base tone; arguments are
      // positional.
      defaultValue = new DsUserColor(palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBaseTone9(), palette.getLightBlue(), palette.getBaseTone11(), palette.getBaseTone4(), palette.getLightBlue(), palette.getBaseTone7(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getBaseTone3(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone9(), palette.getLightBlue(), palette.getBaseTone11(), palette.getBaseTone3(), palette.getBaseTone11(), palette.getBaseTone0(), palette.getDefaultBlack(), null);
   }
}
