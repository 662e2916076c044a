package com.yx360.design.compose.internal;

import app.colors.ColorPalette;
import app.colors.DsUserColor;

/**
 * Field text colors for the default and alternate theme, fixed when the class loads.
 */
public final class FieldTypography {
   public static final FieldTypography INSTANCE = new FieldTypography();
   private static final DsUserColor defaultValue;
   private static final DsUserColor alternate;

   private FieldTypography() {
   }

   public final DsUserColor getDefault() {
      return defaultValue;
   }

   public final DsUserColor getAlternate() {
      return alternate;
   }

   static {
      ColorPalette palette = ColorPalette.INSTANCE;
      // Positional arguments; FieldTextTone4 and FieldTextTone11 each fill two slots, so
      // reordering changes state colors.
      defaultValue = new DsUserColor(palette.getFieldTextTone4(), palette.getFieldTextTone5(), palette.getFieldTextTone6(), palette.getFieldTextTone9(), palette.getFieldTextTone10(), palette.getFieldTextTone11(), palette.getFieldTextTone4(), palette.getFieldTextTone11(), palette.getFieldTextTone7(), palette.getDefaultBlack(), null);
      alternate = new DsUserColor(palette.getFieldTextTone3(), palette.getFieldTextTone4(), palette.getFieldTextTone5(), palette.getFieldTextTone9(), palette.getFieldTextTone10(), palette.getFieldTextTone11(), palette.getFieldTextTone3(), palette.getFieldTextTone11(), palette.getFieldTextTone0(), palette.getDefaultBlack(), null);
   }
}
