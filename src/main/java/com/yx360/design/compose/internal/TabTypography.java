package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Tab text colors for the default and alternate theme, fixed when the class loads.
 */
public final class TabTypography {
   public static final TabTypography INSTANCE = new TabTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private TabTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Positional arguments; TabTextTone3 and TabTextTone10 each fill two slots, so order decides
      // state colors.
      defaultValue = new DsUserColor(palette.getTabTextTone3(), palette.getTabTextTone4(), palette.getTabTextTone5(), palette.getTabTextTone8(), palette.getTabTextTone9(), palette.getTabTextTone10(), palette.getTabTextTone3(), palette.getTabTextTone10(), palette.getTabTextTone6(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getTabTextTone2(), palette.getTabTextTone3(), palette.getTabTextTone4(), palette.getTabTextTone8(), palette.getTabTextTone9(), palette.getTabTextTone10(), palette.getTabTextTone2(), palette.getTabTextTone10(), palette.getTabTextTone0(), palette.getDefaultBlack(), null);
   }
}
