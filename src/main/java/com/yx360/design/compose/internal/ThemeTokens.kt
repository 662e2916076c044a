package com.yx360.design.compose.internal

/**
 * Aggregates every user theme's color set into one default and one alternate theme.
 */
object ThemeTokens {
    // Constructor arguments are positional; the two calls must list the sets in the same order
    // or default and alternate values end up in different slots.
    val default: ThemeTypography = ThemeTypography(
        BadgeTypography.default, BaseTypography.default, LabelTypography.default, DsTextStyles.default,
        FieldTypography.default, ChipTypography.default, ButtonTypography.default, TooltipTypography.default,
        DsTypographyBody.default, DsShapeStyles.default, DsTypographyHeadline.default, TabTypography.default,
        DsTypographyDisplay.default,
    )

    val alternate: ThemeTypography = ThemeTypography(
        BadgeTypography.alternate, BaseTypography.alternate, LabelTypography.alternate, DsTextStyles.alternate,
        FieldTypography.alternate, ChipTypography.alternate, ButtonTypography.alternate, TooltipTypography.alternate,
        DsTypographyBody.alternate, DsShapeStyles.alternate, DsTypographyHeadline.alternate, TabTypography.alternate,
        DsTypographyDisplay.alternate,
    )
}
