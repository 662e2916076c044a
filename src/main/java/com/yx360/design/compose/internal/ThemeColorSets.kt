package com.yx360.design.compose.internal

/**
 * Aggregates every brand's color set into one default and one alternate theme.
 */
object ThemeColorSets {
    // Constructor arguments are positional; both calls must keep the same brand order.
    internal val default: BrandColors = BrandColors(
        DsOverlayColors.default, ButtonColors.default, DsAccentColors.default, DsThemeColors.default,
        TabColors.default, SwitchColors.default, DsStatusColors.default, ChipColors.default,
        DsSurfaceColors.default, DsBrandColors.default, ProgressColors.default, SliderColors.default,
    )

    internal val alternate: BrandColors = BrandColors(
        DsOverlayColors.alternate, ButtonColors.alternate, DsAccentColors.alternate, DsThemeColors.alternate,
        TabColors.alternate, SwitchColors.alternate, DsStatusColors.alternate, ChipColors.alternate,
        DsSurfaceColors.alternate, DsBrandColors.alternate, ProgressColors.alternate, SliderColors.alternate,
    )
}
