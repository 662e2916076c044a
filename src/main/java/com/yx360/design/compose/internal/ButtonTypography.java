package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Button text colors for the default and alternate theme, fixed when the class loads.
 */
public final class ButtonTypography {
   public static final ButtonTypography INSTANCE = new ButtonTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private ButtonTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Arguments are positional; ButtonTextTone4 and ButtonTextTone11 each fill two slots, so
      // reordering moves colors between states.
      defaultValue = new DsUserColor(palette.getButtonTextTone4(), palette.getButtonTextTone5(), palette.getButtonTextTone6(), palette.getButtonTextTone9(), palette.getButtonTextTone10(), palette.getButtonTextTone11(), palette.getButtonTextTone4(), palette.getButtonTextTone11(), palette.getButtonTextTone7(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getButtonTextTone3(), palette.getButtonTextTone4(), palette.getButtonTextTone5(), palette.getButtonTextTone9(), palette.getButtonTextTone10(), palette.getButtonTextTone11(), palette.getButtonTextTone3(), palette.getButtonTextTone11(), palette.getButtonTextTone0(), palette.getDefaultBlack(), null);
   }
}
