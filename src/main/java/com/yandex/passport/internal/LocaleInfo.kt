/*
 * Supplies the UI language, a Locale and the app name from the application context. The language
 * comes from the locale held by JsonFieldHelper, with a string resource as the fallback.
 */
package com.yandex.passport.internal

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.internal.entities.PassportAppInfo
import com.yandex.passport.internal.helper.JsonFieldHelper
import java.util.Locale
import javax.inject.Inject

open class LocaleInfo @Inject constructor(
    private val applicationContext: Context,
    private val localeHelper: JsonFieldHelper
) {

    /**
     * Evaluated on each read, so a later change to the helper's locale is picked up.
     */
    open val uiLanguage: String
        get() =
            localeHelper.locale?.language
                ?: applicationContext.getString(R.string.passport_ui_language)

    /**
     * Built from the language alone, so it has no country.
     */
    open val locale: Locale
        get() = Locale(uiLanguage)

    /**
     * Resolved once per instance on first access, then reused.
     */
    open val appName: String by lazy {
        PassportAppInfo.resolveAppName(
            applicationContext.packageManager,
            applicationContext.packageName
        )
    }
}
