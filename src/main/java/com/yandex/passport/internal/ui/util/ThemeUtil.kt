/*
 * Maps a PassportTheme to a theme name, a resolved theme or a style resource for each kind of
 * screen. FOLLOW_SYSTEM is first turned into LIGHT or DARK from the night bits of the
 * configuration's uiMode and then mapped again by recursion. That recursion stops after one step
 * because resolveSystemTheme returns only LIGHT or DARK. LIGHT_CUSTOM reuses the light styles
 * except on the immersive and paranja screens, which have custom variants. ThemeUtil exposes the
 * base style and the resolution as static calls.
 */
package com.yandex.passport.internal.ui.util

import android.content.Context
import android.content.res.Configuration
import com.yandex.passport.AppResources
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.util.AppContextProvider

private fun resolveSystemTheme(context: Context): PassportTheme {
    // The mask keeps only the night bits; an undefined night mode falls into the else branch and
    // counts as light.
    return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> PassportTheme.DARK
        Configuration.UI_MODE_NIGHT_NO -> PassportTheme.LIGHT
        else -> PassportTheme.LIGHT
    }
}

fun PassportTheme.toThemeName(): String =
    when (this) {
        PassportTheme.LIGHT -> "light"
        PassportTheme.LIGHT_CUSTOM -> "light"
        PassportTheme.DARK -> "dark"
        // Reads the configuration from the application context, as this extension takes no context
        // parameter.
        PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(AppContextProvider.getAppContext()).toThemeName()
    }

fun PassportTheme.getAutoLoginDialogStyle(context: Context): Int {
    return when (this) {
        PassportTheme.LIGHT -> AppResources.style.Passport_Theme_AutoLoginDialog_Light
        PassportTheme.LIGHT_CUSTOM -> AppResources.style.Passport_Theme_AutoLoginDialog_Light
        PassportTheme.DARK -> AppResources.style.Passport_Theme_AutoLoginDialog_Dark
        PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getAutoLoginDialogStyle(
            context
        )
    }
}

fun PassportTheme.getImmersiveStyle(context: Context): Int {
    return when (this) {
        PassportTheme.LIGHT -> AppResources.style.PassportNext_Theme_Light_Immersive
        // Only this mapping and getParanjaStyle give LIGHT_CUSTOM a style of its own.
        PassportTheme.LIGHT_CUSTOM -> AppResources.style.PassportNext_Theme_Custom_Immersive
        PassportTheme.DARK -> AppResources.style.PassportNext_Theme_Dark_Immersive
        PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getImmersiveStyle(
            context
        )
    }
}

fun PassportTheme.getBaseStyle(context: Context): Int {
    return when (this) {
        PassportTheme.LIGHT -> AppResources.style.Passport_Theme_Light
        PassportTheme.LIGHT_CUSTOM -> AppResources.style.Passport_Theme_Light
        PassportTheme.DARK -> AppResources.style.Passport_Theme_Dark
        PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getBaseStyle(
            context
        )
    }
}

fun PassportTheme.getParanjaStyle(context: Context): Int {
    return when (this) {
        PassportTheme.LIGHT -> AppResources.style.PassportNext_Theme_Light_Transparent_Paranja
        PassportTheme.LIGHT_CUSTOM -> AppResources.style.PassportNext_Theme_Custom_Transparent_Paranja
        PassportTheme.DARK -> AppResources.style.PassportNext_Theme_Dark_Transparent_Paranja
        PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getParanjaStyle(
            context
        )
    }
}

/**
 * LIGHT_CUSTOM collapses to LIGHT, so anything mapped from the resolved value gets the plain light
 * styles, not the custom ones.
 */
fun PassportTheme.resolveTheme(context: Context): PassportTheme = when (this) {
    PassportTheme.LIGHT -> PassportTheme.LIGHT
    PassportTheme.LIGHT_CUSTOM -> PassportTheme.LIGHT
    PassportTheme.DARK -> PassportTheme.DARK
    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context)
}

/** The screens' entry points (from Java and Kotlin alike) over the extensions above. */
object ThemeUtil {

    /** The activity theme of the sign-in screens for [theme]. */
    @JvmStatic
    fun getThemeResId(theme: PassportTheme, context: Context): Int = theme.getBaseStyle(context)

    /** [theme] with the system's choice resolved: LIGHT or DARK. */
    @JvmStatic
    fun resolveTheme(theme: PassportTheme, context: Context): PassportTheme = theme.resolveTheme(context)
}
