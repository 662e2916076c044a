/*
 * Maps themes both ways between the public PassportTheme and the internal AppTheme.
 */
package com.yandex.passport.api.mapper

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.ui.AppTheme

fun PassportTheme.toAppTheme(): AppTheme {
    return when (this) {
        PassportTheme.LIGHT -> AppTheme.LIGHT
        PassportTheme.DARK -> AppTheme.DARK
        PassportTheme.FOLLOW_SYSTEM -> AppTheme.FOLLOW_SYSTEM
        // AppTheme has no custom variant, so LIGHT_CUSTOM becomes LIGHT, and converting it back
        // yields PassportTheme.LIGHT rather than LIGHT_CUSTOM.
        PassportTheme.LIGHT_CUSTOM -> AppTheme.LIGHT
    }
}

fun AppTheme.toPassportTheme(): PassportTheme {
    return when (this) {
        AppTheme.LIGHT -> PassportTheme.LIGHT
        AppTheme.DARK -> PassportTheme.DARK
        AppTheme.FOLLOW_SYSTEM -> PassportTheme.FOLLOW_SYSTEM
    }
}
