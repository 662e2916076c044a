/*
 * Lists the supported app languages with their codes, domain, flag image and display names, and
 * picks the current one from a string resource.
 */
package com.lanvivan.data.language

import android.content.Context
import com.lanvivan.R

enum class AppLanguage(
    val code: String,
    val codeWithRegion: String,
    val tld: String,
    val imageRes: Int,
    val fullName: String,
    val shortName: String,
) {
    RUSSIAN(
        code = "ru",
        codeWithRegion = "ru-RU",
        tld = "ru",
        imageRes = R.drawable.flag_ru,
        fullName = "Русский",
        shortName = "Рус",
    ),
    KAZAKH(
        code = "kk",
        codeWithRegion = "kk-KZ",
        tld = "kz",
        imageRes = R.drawable.flag_kk,
        fullName = "Қазақша",
        shortName = "Қаз",
    );

    companion object {
        fun fromContext(context: Context): AppLanguage {
            val lang = context.getString(R.string.app_language)
            // Matches the resource value against code only, so a value such as "ru-RU" or any
            // unknown code falls back to RUSSIAN.
            return entries.firstOrNull { it.code == lang } ?: RUSSIAN
        }
    }
}
