package com.yx360.design.compose.internal;

/**
 * Aggregates every per-component typography set into one default and one alternate theme.
 */
public final class ThemeTokens {
   public static final ThemeTokens INSTANCE = new ThemeTokens();
   private static final ThemeTypography defaultValue;
   private static final ThemeTypography alternate;

   private ThemeTokens() {
   }

   public final ThemeTypography getDefault() {
      return defaultValue;
   }

   public final ThemeTypography getAlternate() {
      return alternate;
   }

   static {
      // Referencing each INSTANCE triggers that class's static initializer, so all component
      // values exist before they are gathered.
      BadgeTypography badge = BadgeTypography.INSTANCE;
      BaseTypography base = BaseTypography.INSTANCE;
      LabelTypography label = LabelTypography.INSTANCE;
      DsTextStyles textStyles = DsTextStyles.INSTANCE;
      FieldTypography field = FieldTypography.INSTANCE;
      ChipTypography chip = ChipTypography.INSTANCE;
      ButtonTypography button = ButtonTypography.INSTANCE;
      TooltipTypography tooltip = TooltipTypography.INSTANCE;
      DsTypographyBody body = DsTypographyBody.INSTANCE;
      DsShapeStyles shapes = DsShapeStyles.INSTANCE;
      DsTypographyHeadline headline = DsTypographyHeadline.INSTANCE;
      TabTypography tab = TabTypography.INSTANCE;
      DsTypographyDisplay display = DsTypographyDisplay.INSTANCE;
      // Constructor arguments are positional; the two calls must list components in the same order
      // or default and alternate values end up in different slots.
      defaultValue = new ThemeTypography(badge.getDefault(), base.getDefault(), label.getDefault(), textStyles.getDefault(), field.getDefault(), chip.getDefault(), button.getDefault(), tooltip.getDefault(), body.getDefault(), shapes.getDefault(), headline.getDefault(), tab.getDefault(), display.getDefault());
      alternate = new ThemeTypography(badge.getAlternate(), base.getAlternate(), label.getAlternate(), textStyles.getAlternate(), field.getAlternate(), chip.getAlternate(), button.getAlternate(), tooltip.getAlternate(), body.getAlternate(), shapes.getAlternate(), headline.getAlternate(), tab.getAlternate(), display.getAlternate());
   }
}
