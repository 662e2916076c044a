/*
 * Pairs a language code with a readable name; autoLanguage builds the auto-detect entry, using
 * code "auto" and a localized label.
 */
package app.translation

import android.content.res.Resources
import com.lanvivan.core.tanker.R

data class Language(val code: String, val description: String) {

    companion object {

        fun autoLanguage(resources: Resources): Language {
            val description = resources.getString(R.string.translator_autodetect)
            return Language("auto", description)
        }
    }
}
