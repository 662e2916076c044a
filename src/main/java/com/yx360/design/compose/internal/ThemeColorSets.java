package com.yx360.design.compose.internal;

/**
 * Aggregates every per-component color set into one default and one alternate theme.
 */
public final class ThemeColorSets {
   public static final ThemeColorSets INSTANCE = new ThemeColorSets();
   private static final BrandColors defaultValue;
   private static final BrandColors alternate;

   private ThemeColorSets() {
   }

   public final BrandColors getDefault() {
      return defaultValue;
   }

   public final BrandColors getAlternate() {
      return alternate;
   }

   static {
      // Referencing each INSTANCE runs its static initializer first, so the sets are built before
      // being combined.
      DsOverlayColors overlay = DsOverlayColors.INSTANCE;
      ButtonColors button = ButtonColors.INSTANCE;
      DsAccentColors accent = DsAccentColors.INSTANCE;
      DsThemeColors theme = DsThemeColors.INSTANCE;
      TabColors tab = TabColors.INSTANCE;
      SwitchColors switchColors = SwitchColors.INSTANCE;
      DsStatusColors status = DsStatusColors.INSTANCE;
      ChipColors chip = ChipColors.INSTANCE;
      DsSurfaceColors surface = DsSurfaceColors.INSTANCE;
      DsBrandColors brand = DsBrandColors.INSTANCE;
      ProgressColors progress = ProgressColors.INSTANCE;
      SliderColors slider = SliderColors.INSTANCE;
      // Constructor arguments are positional; both calls must keep the same component order.
      defaultValue = new BrandColors(overlay.getDefault(), button.getDefault(), accent.getDefault(), theme.getDefault(), tab.getDefault(), switchColors.getDefault(), status.getDefault(), chip.getDefault(), surface.getDefault(), brand.getDefault(), progress.getDefault(), slider.getDefault());
      alternate = new BrandColors(overlay.getAlternate(), button.getAlternate(), accent.getAlternate(), theme.getAlternate(), tab.getAlternate(), switchColors.getAlternate(), status.getAlternate(), chip.getAlternate(), surface.getAlternate(), brand.getAlternate(), progress.getAlternate(), slider.getAlternate());
   }
}
