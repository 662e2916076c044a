/*
 * Lists the languages the app offers, each with a bare language code, a code with region, a flag
 * drawable, and full and short display names.
 */
package com.lanvivan.common.android.language

import androidx.annotation.DrawableRes
import com.lanvivan.common.android.R as CommonResources

enum class AppLanguage(
    val code: String,
    val codeWithRegion: String,
    @DrawableRes val imageRes: Int,
    val fullName: String,
    val shortName: String
) {
    /**
     * The display names are hard-coded strings rather than resources, so they do not change with
     * the app's locale.
     */
    RUSSIAN(
        code = "ru",
        codeWithRegion = "ru-RU",
        imageRes = CommonResources.drawable.flag_ru,
        fullName = "Русский",
        shortName = "Рус"
    ),
    ENGLISH(
        code = "en",
        codeWithRegion = "en-UK",
        imageRes = CommonResources.drawable.flag_en,
        fullName = "English",
        shortName = "Eng"
    ),
    KAZAKH(
        code = "kk",
        codeWithRegion = "kk-KZ",
        imageRes = CommonResources.drawable.flag_kk,
        fullName = "Қазақша",
        shortName = "Қаз"
    ),
    UZBEK(
        code = "uz",
        codeWithRegion = "uz-UZ",
        imageRes = CommonResources.drawable.flag_uz,
        fullName = "O'zbek tili",
        shortName = "O'z"
    )
}
