package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Badge text colors for the default and alternate theme, fixed when the class loads.
 */
public final class BadgeTypography {
   public static final BadgeTypography INSTANCE = new BadgeTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private BadgeTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Positional arguments; BadgeTextTone4 and BadgeTextTone10 each fill two slots, so
      // reordering changes state colors.
      defaultValue = new DsUserColor(palette.getBadgeTextTone4(), palette.getBadgeTextTone5(), palette.getBadgeTextTone6(), palette.getBadgeTextTone9(), palette.getBadgeTextTone10(), palette.getBadgeTextTone11(), palette.getBadgeTextTone4(), palette.getBadgeTextTone10(), palette.getBadgeTextTone7(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getBadgeTextTone3(), palette.getBadgeTextTone4(), palette.getBadgeTextTone5(), palette.getBadgeTextTone9(), palette.getBadgeTextTone10(), palette.getBadgeTextTone11(), palette.getBadgeTextTone3(), palette.getBadgeTextTone11(), palette.getBadgeTextTone0(), palette.getDefaultBlack(), null);
   }
}
