package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Slider brand colors for the default and alternate theme, created once in static initialization.
 */
public final class SliderColors {
   public static final SliderColors INSTANCE = new SliderColors();
   private static final DsBrandColor defaultValue;
   private static final DsBrandColor alternate;

   private SliderColors() {
   }

   public final DsBrandColor getDefault() {
      return defaultValue;
   }

   public final DsBrandColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // SliderTone1 fills four slots and SliderTone4 two; arguments are positional, so order
      // decides state colors.
      defaultValue = new DsBrandColor(palette.getSliderTone1(), palette.getSliderTone2(), palette.getSliderTone3(), palette.getSliderTone4(), palette.getSliderTone5(), palette.getSliderTone6(), palette.getSliderTone1(), palette.getSliderTone1(), palette.getSliderTone1(), palette.getDefaultBlack(), palette.getSliderTone4(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBadgeTextTone4(), null);
      alternate = new DsBrandColor(palette.getSliderTone0(), palette.getSliderTone1(), palette.getSliderTone2(), palette.getSliderTone5(), palette.getSliderTone6(), palette.getSliderTone7(), palette.getSliderTone0(), palette.getSliderTone0(), palette.getSliderTone0(), palette.getDefaultBlack(), palette.getSliderTone6(), palette.getBaseTone2(), palette.getBaseTone3(), palette.getBaseTone4(), palette.getBadgeTextTone2(), null);
   }
}
