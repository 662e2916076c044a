package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Chip brand colors for the default and alternate theme, created once in static initialization.
 */
public final class ChipColors {
   public static final ChipColors INSTANCE = new ChipColors();
   private static final DsBrandColor defaultValue;
   private static final DsBrandColor alternate;

   private ChipColors() {
   }

   public final DsBrandColor getDefault() {
      return defaultValue;
   }

   public final DsBrandColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Positional arguments: ChipTone2 fills the first, seventh and eighth slots and ChipTone7
      // two slots; order decides which state gets which tone.
      defaultValue = new DsBrandColor(palette.getChipTone2(), palette.getChipTone3(), palette.getChipTone4(), palette.getChipTone5(), palette.getChipTone6(), palette.getChipTone7(), palette.getChipTone2(), palette.getChipTone2(), palette.getChipTone3(), palette.getDefaultBlack(), palette.getChipTone7(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBadgeTextTone4(), null);
      alternate = new DsBrandColor(palette.getChipTone1(), palette.getChipTone2(), palette.getChipTone3(), palette.getChipTone6(), palette.getChipTone7(), palette.getChipTone8(), palette.getChipTone1(), palette.getChipTone1(), palette.getChipTone0(), palette.getDefaultBlack(), palette.getChipTone6(), palette.getBaseTone2(), palette.getBaseTone3(), palette.getBaseTone4(), palette.getBadgeTextTone2(), null);
   }
}
