package com.yx360.design.compose.internal

import app.colors.DsTypography
import com.yx360.design.BrandTheme

/**
 * Builds a DsTypography whose ui comes from a per-brand typography; the names do not match the
 * brands, for example Mail uses veltevanTypographyCompact.
 */
internal fun DsBrandTypographies.selectBrandIcon(brandTheme: BrandTheme) =
    DsTypography(
        brandTypography =
            when (brandTheme) {
                BrandTheme.Mail -> veltevanTypographyCompact
                BrandTheme.Messenger -> veltevanTypographyWide
                BrandTheme.Calendar -> docsTypography
                BrandTheme.Disk -> docsTypographyWide
                BrandTheme.Veltevan -> brandTypographyCompact
                BrandTheme.Tables -> brandTypography
                BrandTheme.Docs -> docsTypographyLarge
                BrandTheme.Pres -> veltevanTypographyLarge
                BrandTheme.Magic -> veltevanTypography
                BrandTheme.Concept -> docsTypographyCompact
                BrandTheme.YangoPhoto -> headlineTypography
                BrandTheme.YaGpt -> displayTypography
            },
    )
