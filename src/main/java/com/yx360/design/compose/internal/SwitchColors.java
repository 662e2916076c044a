package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Switch brand colors for the default and alternate theme, created once in static initialization.
 */
public final class SwitchColors {
   public static final SwitchColors INSTANCE = new SwitchColors();
   private static final DsBrandColor defaultValue;
   private static final DsBrandColor alternate;

   private SwitchColors() {
   }

   public final DsBrandColor getDefault() {
      return defaultValue;
   }

   public final DsBrandColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // The first slot uses SwitchTone0 while the seventh and eighth use SwitchTone2, unlike the
      // other brand sets, which reuse the first tone there.
      defaultValue = new DsBrandColor(palette.getSwitchTone0(), palette.getSwitchTone3(), palette.getSwitchTone4(), palette.getSwitchTone5(), palette.getSwitchTone6(), palette.getSwitchTone7(), palette.getSwitchTone2(), palette.getSwitchTone2(), palette.getSwitchTone3(), palette.getDefaultBlack(), palette.getSwitchTone7(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBadgeTextTone4(), null);
      alternate = new DsBrandColor(palette.getSwitchTone1(), palette.getSwitchTone2(), palette.getSwitchTone3(), palette.getSwitchTone6(), palette.getSwitchTone7(), palette.getSwitchTone8(), palette.getSwitchTone1(), palette.getSwitchTone1(), palette.getSwitchTone0(), palette.getDefaultBlack(), palette.getSwitchTone6(), palette.getBaseTone2(), palette.getBaseTone3(), palette.getBaseTone4(), palette.getBadgeTextTone2(), null);
   }
}
