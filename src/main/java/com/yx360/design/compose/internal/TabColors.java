package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Tab brand colors for the default and alternate theme, created once in static initialization.
 */
public final class TabColors {
   public static final TabColors INSTANCE = new TabColors();
   private static final DsBrandColor defaultValue;
   private static final DsBrandColor alternate;

   private TabColors() {
   }

   public final DsBrandColor getDefault() {
      return defaultValue;
   }

   public final DsBrandColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      defaultValue = new DsBrandColor(palette.getTabTone1(), palette.getTabTone2(), palette.getTabTone3(), palette.getTabTone5(), palette.getTabTone6(), palette.getTabTone7(), palette.getTabTone1(), palette.getTabTone1(), palette.getTabTone1(), palette.getDefaultBlack(), palette.getTabTone8(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBadgeTextTone4(), null);
      // The tenth slot uses TabTone4 here, while the default set and most other brand sets use
      // DefaultBlack.
      alternate = new DsBrandColor(palette.getTabTone0(), palette.getTabTone1(), palette.getTabTone2(), palette.getTabTone7(), palette.getTabTone8(), palette.getTabTone9(), palette.getTabTone0(), palette.getTabTone0(), palette.getTabTone0(), palette.getTabTone4(), palette.getTabTone8(), palette.getBaseTone2(), palette.getBaseTone3(), palette.getBaseTone4(), palette.getBadgeTextTone2(), null);
   }
}
