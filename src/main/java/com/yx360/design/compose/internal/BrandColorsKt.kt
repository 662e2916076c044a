/*
 * Returns the BrandColors property named like the given BrandTheme.
 */
package com.yx360.design.compose.internal

import com.yx360.design.BrandTheme

internal fun BrandColors.selectBrandColor(brandTheme: BrandTheme) =
    when (brandTheme) {
        BrandTheme.Mail -> Mail
        BrandTheme.Messenger -> Messenger
        BrandTheme.Disk -> Disk
        BrandTheme.Calendar -> Calendar
        BrandTheme.Veltevan -> Veltevan
        BrandTheme.Tables -> Tables
        BrandTheme.Docs -> Docs
        BrandTheme.Pres -> Pres
        BrandTheme.Magic -> Magic
        BrandTheme.Concept -> Concept
        BrandTheme.YangoPhoto -> YangoPhoto
        BrandTheme.YaGpt -> YaGpt
    }
