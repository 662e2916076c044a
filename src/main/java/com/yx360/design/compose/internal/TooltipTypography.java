package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Tooltip text colors for the default and alternate theme, fixed when the class loads.
 */
public final class TooltipTypography {
   public static final TooltipTypography INSTANCE = new TooltipTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private TooltipTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // The tenth slot uses TooltipTextTone6 instead of DefaultBlack, unlike the other text sets.
      defaultValue = new DsUserColor(palette.getTooltipTextTone3(), palette.getTooltipTextTone4(), palette.getTooltipTextTone5(), palette.getTooltipTextTone8(), palette.getTooltipTextTone9(), palette.getTooltipTextTone10(), palette.getTooltipTextTone3(), palette.getTooltipTextTone11(), palette.getTooltipTextTone6(), palette.getTooltipTextTone6(), null);
      alternate = new DsUserColor(palette.getTooltipTextTone2(), palette.getTooltipTextTone3(), palette.getTooltipTextTone4(), palette.getTooltipTextTone8(), palette.getTooltipTextTone9(), palette.getTooltipTextTone11(), palette.getTooltipTextTone2(), palette.getTooltipTextTone10(), palette.getTooltipTextTone0(), palette.getTooltipTextTone6(), null);
   }
}
