package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsBrandColor;

/**
 * Button brand colors for the default and alternate theme, built once when the class loads.
 */
public final class ButtonColors {
   public static final ButtonColors INSTANCE = new ButtonColors();
   private static final DsBrandColor defaultValue;
   private static final DsBrandColor alternate;

   private ButtonColors() {
   }

   public final DsBrandColor getDefault() {
      return defaultValue;
   }

   public final DsBrandColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Some slots share a tone, for example ButtonTone3 fills the second and the seventh to ninth
      // slots; argument order is positional, so swapping entries silently changes which state gets
      // which color.
      defaultValue = new DsBrandColor(palette.getButtonTone2(), palette.getButtonTone3(), palette.getButtonTone4(), palette.getButtonTone6(), palette.getButtonTone7(), palette.getButtonTone8(), palette.getButtonTone3(), palette.getButtonTone3(), palette.getButtonTone3(), palette.getDefaultBlack(), palette.getButtonTone8(), palette.getBaseTone4(), palette.getBaseTone5(), palette.getBaseTone6(), palette.getBadgeTextTone4(), null);
      // The alternate set shifts most button tones down by one step relative to the default.
      alternate = new DsBrandColor(palette.getButtonTone1(), palette.getButtonTone2(), palette.getButtonTone3(), palette.getButtonTone7(), palette.getButtonTone8(), palette.getButtonTone9(), palette.getButtonTone1(), palette.getButtonTone1(), palette.getButtonTone0(), palette.getButtonTone5(), palette.getButtonTone7(), palette.getBaseTone2(), palette.getBaseTone3(), palette.getBaseTone4(), palette.getBadgeTextTone2(), null);
   }
}
