package com.yandex.passport.internal.ui.lang

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.helper.JsonFieldHelper
import java.util.Locale

/**
 * The language of the library's screens: the locale the host set in the library's properties, else
 * the first locale of the application's configuration.
 */
class LanguageSource(
    private val context: Context,
    private val helper: JsonFieldHelper,
) : UiLanguage {

    override fun getLocale(): Locale =
        helper.locale ?: ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

    override fun getLanguage(): String = getLocale().language
}
